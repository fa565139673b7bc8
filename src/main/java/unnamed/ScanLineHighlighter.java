/*
 * Animates a scan band across the region rectangle of a view, one frame per draw call. Each call
 * paints a thin line at the band's leading edge and a gradient glow behind it, advances progress
 * by step, and schedules the next redraw of the region, padded by 6 pixels, after delayMs.
 * Progress climbs from 0 to 1 while the band moves down, then jumps to -1 and climbs back to 0
 * while it moves up.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class ScanLineHighlighter {
    public final View view;
    public long delayMs;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF region;
    public int color;
    public int glowColor;
    public float progress;
    public float step;

    public ScanLineHighlighter(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.delayMs = 30L;
        this.progress = 0.5f;
        this.step = 0.02f;
        this.region = new RectF();
        this.color = Color.parseColor("#ffffaa00");
        this.glowColor = Color.parseColor("#88ffaa00");
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        RectF rect = this.region;
        View view = this.view;
        view.getWidth();
        int height = view.getHeight();
        // Testing with >= catches float steps that overshoot 1, and -1 puts the upward sweep's
        // band at the bottom of the view.
        if (this.progress >= 1.0f) {
            this.progress = -1.0f;
        }
        Paint paint = this.paint;
        // The previous shader is restored after the gradient, so the next frame's line is not
        // drawn with it.
        Shader shader = paint.getShader();
        // The band is a quarter of the region's height but is placed against the view's full
        // height. With a 400-high view, a 200-high region and progress 0.5, lineHeight is 50 and
        // the band spans 150 to 200.
        int lineHeight = (int) (rect.height() / 4);
        rect.height();
        float viewHeight = height;
        float bottomLimit = viewHeight + 0.0f;
        float phase = this.progress;
        int startColor = 0;
        float bandTop;
        int endColor;
        // Non-negative progress sweeps downwards, negative progress sweeps back up
        if (phase >= 0.0f) {
            bandTop = viewHeight * phase + 0.0f - lineHeight;
            endColor = this.glowColor;
        } else {
            bandTop = viewHeight * -phase + 0.0f;
            startColor = this.glowColor;
            phase += (float) 1;
            endColor = 0;
        }
        // Fade in over the first quarter of a sweep and out over the last quarter
        float full;
        float alpha;
        // Progress 0.1 gives alpha 0.4, and so does 0.9 after folding to 0.1. In the upward sweep
        // phase was already shifted by 1, so -0.9 becomes 0.1 as well.
        if (phase < 0.25f) {
            full = 1;
            alpha = full / 0.25f * phase;
        } else {
            full = 1;
            if (!(phase > full - 0.25f)) {
                alpha = 1.0f;
            } else {
                phase = full - phase;
                alpha = full / 0.25f * phase;
            }
        }
        if (alpha < 1.0f) {
            startColor = Color.argb((int) (Color.alpha(startColor) * alpha), Color.red(startColor), Color.green(startColor), Color.blue(startColor));
            endColor = Color.argb((int) (Color.alpha(endColor) * alpha), Color.red(endColor), Color.green(endColor), Color.blue(endColor));
        }
        // The band is clamped to the view, from 0 to its height.
        float max = Math.max(bandTop, 0.0f);
        float min = Math.min(lineHeight + bandTop, bottomLimit);
        if (alpha < 1.0f) {
            paint.setColor(Color.argb((int) (Color.alpha(this.color) * alpha), Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
        } else {
            paint.setColor(this.color);
        }
        // The line marks the leading edge: the band's bottom when it moves down, its top when it
        // moves up.
        if (this.progress >= 0.0f) {
            canvas.drawRect(rect.left + 2.0f, min - 1, rect.right - 1.0f, min + 2, paint);
        } else {
            canvas.drawRect(rect.left + 2.0f, max - 1, rect.right - 1.0f, max + 2, paint);
        }
        float left = rect.left;
        paint.setShader(new LinearGradient(left, max, left, min, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(rect.left, max, rect.right, min, paint);
        paint.setShader(shader);
        this.progress = this.step + this.progress;
        view.postInvalidateDelayed(this.delayMs, (int) rect.left - 6, (int) rect.top - 6, (int) rect.right + 6, (int) rect.bottom + 6);
    }
}
