/*
 * Holds the paints, path and three shadow colors used to draw a shadow; setShadowColor derives
 * start, middle and end colors from one base color at alpha 68, 20 and 0.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    /**
     * Color buffers sized to match the 3- and 4-stop position arrays; they start zeroed.
     */
    public static final int[] SHADOW_COLORS_3 = new int[3];
    public static final float[] SHADOW_POSITIONS_3 = {0.0f, 0.5f, 1.0f};
    public static final int[] SHADOW_COLORS_4 = new int[4];
    public static final float[] SHADOW_POSITIONS_4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clearPaint;
    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint shadowPaint;
    public final Path path = new Path();

    public ShadowPainter() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        this.shadowPaint = new Paint();
        setShadowColor(-16777216);
        paint.setColor(0);
        // edgePaint copies cornerPaint after FILL is set, so it inherits both the constructor
        // flags and the style.
        Paint paint2 = new Paint(4);
        this.cornerPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public final void setShadowColor(int color) {
        this.shadowStartColor = ColorUtils.setAlphaComponent(color, 68);
        this.shadowMiddleColor = ColorUtils.setAlphaComponent(color, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.shadowStartColor);
    }
}
