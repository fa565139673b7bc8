// Part of the RenderScript stand-in (see ShadowRenderScript): an allocation holds either the bytes
// copied into it or the pixels of the bitmap it was made from.
package renderscript.shadow;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;


@Implements(Allocation.class)
public class ShadowAllocation extends ShadowBaseObj {
    private static final Map<Allocation, ShadowAllocation> STATES = Collections.synchronizedMap(new IdentityHashMap<>());

    @RealObject
    private Allocation realAllocation;
    byte[] bytes;
    int width;
    int height;
    int[] pixels;

    @Implementation
    protected void __constructor__(long id, RenderScript rs, Type t, int usage) {
    }

    private static Allocation newAllocation(RenderScript rs) {
        return ShadowRenderScript.construct(Allocation.class, new Class<?>[] {long.class, RenderScript.class, Type.class, int.class},
                new Object[] {1L, rs, null, Allocation.USAGE_SCRIPT});
    }

    @Implementation
    protected static Allocation createSized(RenderScript rs, Element e, int count) {
        Allocation a = newAllocation(rs);
        ShadowAllocation s = new ShadowAllocation();
        STATES.put(a, s);
        s.bytes = new byte[count];
        return a;
    }

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation a = newAllocation(rs);
        ShadowAllocation s = new ShadowAllocation();
        STATES.put(a, s);
        s.width = b.getWidth();
        s.height = b.getHeight();
        s.pixels = new int[s.width * s.height];
        b.getPixels(s.pixels, 0, s.width, 0, 0, s.width, s.height);
        return a;
    }

    static ShadowAllocation of(Allocation a) {
        return STATES.get(a);
    }

    @Implementation
    protected void copyFrom(byte[] d) {
        ShadowAllocation s = of(realAllocation);
        System.arraycopy(d, 0, s.bytes, 0, Math.min(d.length, s.bytes.length));
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        ShadowAllocation s = of(realAllocation);
        b.setPixels(s.pixels, 0, s.width, 0, 0, s.width, s.height);
    }
}
