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
    public final Paint paint = new Paint(1);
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
        // Reaching 1 flips progress to -1, so the next frames sweep back up.
        if (this.progress >= 1.0f) {
            this.progress = -1.0f;
        }
        Paint paint = this.paint;
        Shader shader = paint.getShader();
        // The highlight band is a quarter of the region's height.
        int lineHeight = (int) (rect.height() / 4);
        rect.height();
        float f = height;
        float f2 = f + 0.0f;
        float f3 = this.progress;
        int i = 0;
        float f4;
        int i3;
        // Non-negative progress sweeps downwards, negative progress sweeps back up
        if (f3 >= 0.0f) {
            f4 = f * f3 + 0.0f - lineHeight;
            i3 = this.glowColor;
        } else {
            f4 = f * -f3 + 0.0f;
            i = this.glowColor;
            // Maps a negative progress to 0..1, so the fade below uses the same phase for both
            // directions. Example: -0.9 becomes 0.1.
            f3 += (float) 1;
            i3 = 0;
        }
        // Fade in over the first quarter of a sweep and out over the last quarter
        float f5;
        float f7;
        if (f3 < 0.25f) {
            f5 = 1;
            // Example: phase 0.1 gives alpha factor 0.4.
            f7 = f5 / 0.25f * f3;
        } else {
            f5 = 1;
            if (!(f3 > f5 - 0.25f)) {
                f7 = 1.0f;
            } else {
                f3 = f5 - f3;
                f7 = f5 / 0.25f * f3;
            }
        }
        if (f7 < 1.0f) {
            i = Color.argb((int) (Color.alpha(i) * f7), Color.red(i), Color.green(i), Color.blue(i));
            i3 = Color.argb((int) (Color.alpha(i3) * f7), Color.red(i3), Color.green(i3), Color.blue(i3));
        }
        // Clamps the band to the view's height.
        float max = Math.max(f4, 0.0f);
        float min = Math.min(lineHeight + f4, f2);
        if (f7 < 1.0f) {
            paint.setColor(Color.argb((int) (Color.alpha(this.color) * f7), Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
        } else {
            paint.setColor(this.color);
        }
        // The solid line sits at the leading edge of the band: the bottom edge when sweeping down,
        // the top edge when sweeping up.
        if (this.progress >= 0.0f) {
            canvas.drawRect(rect.left + 2.0f, min - 1, rect.right - 1.0f, min + 2, paint);
        } else {
            canvas.drawRect(rect.left + 2.0f, max - 1, rect.right - 1.0f, max + 2, paint);
        }
        float f8 = rect.left;
        paint.setShader(new LinearGradient(f8, max, f8, min, i, i3, Shader.TileMode.CLAMP));
        canvas.drawRect(rect.left, max, rect.right, min, paint);
        // The previous shader is restored, so the solid line on the next frame is drawn without
        // the gradient.
        paint.setShader(shader);
        this.progress = this.step + this.progress;
        // Each draw advances progress and schedules the next frame, with the invalidated area
        // padded by 6 px around the region.
        view.postInvalidateDelayed(this.delayMs, (int) rect.left - 6, (int) rect.top - 6, (int) rect.right + 6, (int) rect.bottom + 6);
    }
}
