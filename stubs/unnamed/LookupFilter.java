// Stand-in for GPUImage's lookup filter (a fragment shader, not on the JVM): maps each colour
// through a lookup table image of 8x8 cells, 64 cells for the blue levels (the 512x512 layout),
// red across and green down each cell, computed on the pixels with bilinear sampling.
package unnamed;

import android.graphics.Bitmap;

public class LookupFilter extends FilterCacheEntry {
    public Bitmap bitmap;
    int[] lookupPixels;
    int lookupWidth;
    int lookupHeight;

    /** Maps the ARGB pixels in place through the uploaded lookup table; alpha is kept. */
    public void apply(int[] pixels) {
        if (lookupPixels == null) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = ((c >> 16) & 255) / 255f;
            float g = ((c >> 8) & 255) / 255f;
            float b = (c & 255) / 255f;
            float blue = b * 63f;
            int lo = (int) Math.floor(blue);
            int hi = (int) Math.ceil(blue);
            float[] c1 = sample(lo, r, g);
            float[] c2 = sample(hi, r, g);
            float t = blue - lo;
            int nr = Math.round((c1[0] + (c2[0] - c1[0]) * t) * 255f);
            int ng = Math.round((c1[1] + (c2[1] - c1[1]) * t) * 255f);
            int nb = Math.round((c1[2] + (c2[2] - c1[2]) * t) * 255f);
            pixels[i] = (c & 0xff000000) | nr << 16 | ng << 8 | nb;
        }
    }

    /** The colour at (r, g) in lookup cell quad (0..63), as the shader's texture position. */
    private float[] sample(int quad, float r, float g) {
        float qy = quad / 8;
        float qx = quad - qy * 8f;
        float x = qx * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * r;
        float y = qy * 0.125f + 0.5f / 512f + (0.125f - 1f / 512f) * g;
        // Texel centres sit at half-pixel positions; interpolate between the four around (x, y).
        float u = x * lookupWidth - 0.5f;
        float v = y * lookupHeight - 0.5f;
        int x0 = (int) Math.floor(u);
        int y0 = (int) Math.floor(v);
        float fx = u - x0;
        float fy = v - y0;
        float[] out = new float[3];
        for (int k = 0; k < 3; k++) {
            int shift = 16 - 8 * k;
            float top = texel(x0, y0, shift) * (1 - fx) + texel(x0 + 1, y0, shift) * fx;
            float bottom = texel(x0, y0 + 1, shift) * (1 - fx) + texel(x0 + 1, y0 + 1, shift) * fx;
            out[k] = (top * (1 - fy) + bottom * fy) / 255f;
        }
        return out;
    }

    private int texel(int x, int y, int shift) {
        x = Math.max(0, Math.min(lookupWidth - 1, x));
        y = Math.max(0, Math.min(lookupHeight - 1, y));
        return (lookupPixels[y * lookupWidth + x] >> shift) & 255;
    }
}
