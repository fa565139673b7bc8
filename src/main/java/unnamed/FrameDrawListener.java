package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.obmeren.pdf.function.crop.CropView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The crop view's draw listener of the signature crop screen: dims the view, cuts the frame's
 * inside out of the dim with the solid (DST_OUT) paint, strokes the frame with the frame paint
 * at the line width, and marks each corner with two strokes of the corner width and length
 * running along its edges.
 */
public final class FrameDrawListener implements Function4<Canvas, Path, CropCorners, CropEdges, Unit> {
    public final CropView view;
    public final Paint solidPaint;
    public final Paint framePaint;
    public final float lineWidth;
    public final float cornerWidth;
    public final float cornerLength;

    public FrameDrawListener(CropView view, Paint solidPaint, Paint framePaint, float lineWidth, float cornerWidth, float cornerLength) {
        this.view = view;
        this.solidPaint = solidPaint;
        this.framePaint = framePaint;
        this.lineWidth = lineWidth;
        this.cornerWidth = cornerWidth;
        this.cornerLength = cornerLength;
    }

    @Override
    public final Unit invoke(Canvas canvas, Path path, CropCorners corners, CropEdges edges) {
        // An offscreen layer keeps the DST_OUT paint from clearing what lies under the view.
        int save = canvas.saveLayer(0f, 0f, (float) this.view.getWidth(), (float) this.view.getHeight(), null);
        canvas.drawColor(Color.parseColor("#80000000"));
        canvas.drawPath(path, this.solidPaint);
        this.framePaint.setStrokeWidth(this.lineWidth);
        canvas.drawPath(path, this.framePaint);
        this.framePaint.setStrokeWidth(this.cornerWidth);
        drawCorner(canvas, corners.leftTop, corners.rightTop, corners.leftBottom);
        drawCorner(canvas, corners.rightTop, corners.leftTop, corners.rightBottom);
        drawCorner(canvas, corners.rightBottom, corners.leftBottom, corners.rightTop);
        drawCorner(canvas, corners.leftBottom, corners.rightBottom, corners.leftTop);
        canvas.restoreToCount(save);
        return Unit.INSTANCE;
    }

    /** Two strokes from the corner toward its two neighbours, each cornerLength long (or the edge, if shorter). */
    private void drawCorner(Canvas canvas, PointF corner, PointF alongX, PointF alongY) {
        drawToward(canvas, corner, alongX);
        drawToward(canvas, corner, alongY);
    }

    private void drawToward(Canvas canvas, PointF from, PointF to) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0f) {
            return;
        }
        float scale = Math.min(this.cornerLength, length) / length;
        canvas.drawLine(from.x, from.y, from.x + dx * scale, from.y + dy * scale, this.framePaint);
    }
}
