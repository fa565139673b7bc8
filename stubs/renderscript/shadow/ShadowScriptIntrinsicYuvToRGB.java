// Part of the RenderScript stand-in (see ShadowRenderScript): the YUV to RGBA intrinsic, reading
// the input as NV21 (Y plane, then V/U pairs at half resolution) sized by the output allocation.
package renderscript.shadow;

import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ScriptIntrinsicYuvToRGB.class)
public class ShadowScriptIntrinsicYuvToRGB extends ShadowScript {
    private Allocation input;

    @Implementation
    protected static ScriptIntrinsicYuvToRGB create(RenderScript rs, Element e) {
        return ShadowRenderScript.construct(ScriptIntrinsicYuvToRGB.class, new Class<?>[] {long.class, RenderScript.class}, new Object[] {1L, rs});
    }

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        byte[] yuv = ShadowAllocation.of(input).bytes;
        ShadowAllocation out = ShadowAllocation.of(aout);
        int w = out.width;
        int h = out.height;
        int frame = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int lum = yuv[y * w + x] & 0xff;
                int c = frame + (y >> 1) * w + (x & ~1);
                int v = (yuv[c] & 0xff) - 128;
                int u = (yuv[c + 1] & 0xff) - 128;
                int r = clamp(Math.round(lum + 1.402f * v));
                int g = clamp(Math.round(lum - 0.344f * u - 0.714f * v));
                int b = clamp(Math.round(lum + 1.772f * u));
                out.pixels[y * w + x] = Color.argb(255, r, g, b);
            }
        }
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}
