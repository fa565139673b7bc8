// Part of the RenderScript stand-in (see ShadowRenderScript): element kinds as plain objects.
package renderscript.shadow;

import android.renderscript.Element;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Element.class)
public class ShadowElement extends ShadowBaseObj {
    static Element newElement(RenderScript rs) {
        return ShadowRenderScript.construct(Element.class, new Class<?>[] {long.class, RenderScript.class}, new Object[] {1L, rs});
    }

    @Implementation
    protected static Element YUV(RenderScript rs) {
        return newElement(rs);
    }

    @Implementation
    protected static Element U8_4(RenderScript rs) {
        return newElement(rs);
    }
}
