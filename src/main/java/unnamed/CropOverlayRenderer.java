/*
 * Draws the overlay for a crop view. It dims the whole view, draws the crop path with the clip
 * paint, outlines the path and adds L-shaped marks at the four corners. It is called as a
 * four-argument function taking a canvas, the crop path, the corner points and the edge points;
 * the edge points are null-checked but not drawn. The outline paint's stroke width is changed on
 * every call, so the paint is left at the corner width afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.obmeren.pdf.function.crop.CropView;

public final class CropOverlayRenderer implements DrawCallback, Function4 {

    public final CropView cropView;
    public final Paint clipPaint;
    public final Paint  paint;
    public final float  cornerLength;
    public final float  cornerStrokeWidth;
    public final float strokeWidth;

    /**
     * outlinePaint is kept as paint, and the three sizes come in reverse field order.
     */
    public CropOverlayRenderer(CropView view, Paint clipPaint, Paint outlinePaint, float strokeWidth, float cornerStrokeWidth, float cornerLength) {
        this.cropView     = view;
        this.clipPaint          = clipPaint;
        this.paint           = outlinePaint;
        this.cornerStrokeWidth   = cornerStrokeWidth;
        this.cornerLength = cornerLength;
        this.strokeWidth  = strokeWidth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Canvas canvas = (Canvas) obj;
        Path path = (Path) obj2;
        CropCorners cropCorners = (CropCorners) obj3;
        CropEdges cropEdges = (CropEdges) obj4;
        Intrinsics.checkNotNullParameter(this.cropView, "$cropView");
        Intrinsics.checkNotNullParameter(this.clipPaint, "$clipPaint");
        Intrinsics.checkNotNullParameter(this.paint, "$paint");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "cropPath");
        Intrinsics.checkNotNullParameter(cropCorners, "vertexes");
        Intrinsics.checkNotNullParameter(cropEdges, "mediums");
        View view = this.cropView;
        Paint paint = this.clipPaint;
        Paint paint2 = this.paint;
        // Everything is drawn into an offscreen layer that covers the view, so the dim fill and
        // the paths drawn over it blend together before restoreToCount puts the layer onto the
        // canvas.
        int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight(), (Paint) null);
        // "#80000000" is black with alpha 0x80, which is about half opacity, across the whole
        // layer.
        canvas.drawColor(Color.parseColor("#80000000"));
        canvas.drawPath(path, paint);
        // One paint draws the path outline at strokeWidth and then the corner marks at
        // cornerStrokeWidth, so the order of the two setStrokeWidth calls matters.
        paint2.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(path, paint2);
        paint2.setStrokeWidth(this.cornerStrokeWidth);
        PointF leftTop = cropCorners.leftTop;
        // Each corner gets two lines of cornerLength that run from the corner along its two edges
        // into the crop area. For example, leftTop at (100, 50) with cornerLength 20 gives a line
        // from (100, 70) to (100, 50) and another from (100, 50) to (120, 50).
        canvas.drawLine(leftTop.x, leftTop.y + this.cornerLength, leftTop.x, leftTop.y, paint2);
        PointF leftTop2 = cropCorners.leftTop;
        canvas.drawLine(leftTop2.x, leftTop2.y, leftTop2.x + this.cornerLength, leftTop2.y, paint2);
        PointF rightTop = cropCorners.rightTop;
        canvas.drawLine(rightTop.x - this.cornerLength, rightTop.y, rightTop.x, rightTop.y, paint2);
        PointF rightTop2 = cropCorners.rightTop;
        canvas.drawLine(rightTop2.x, rightTop2.y, rightTop2.x, rightTop2.y + this.cornerLength, paint2);
        PointF rightBottom = cropCorners.rightBottom;
        canvas.drawLine(rightBottom.x, rightBottom.y - this.cornerLength, rightBottom.x, rightBottom.y, paint2);
        PointF rightBottom2 = cropCorners.rightBottom;
        canvas.drawLine(rightBottom2.x, rightBottom2.y, rightBottom2.x - this.cornerLength, rightBottom2.y, paint2);
        PointF leftBottom = cropCorners.leftBottom;
        canvas.drawLine(leftBottom.x + this.cornerLength, leftBottom.y, leftBottom.x, leftBottom.y, paint2);
        PointF leftBottom2 = cropCorners.leftBottom;
        canvas.drawLine(leftBottom2.x, leftBottom2.y, leftBottom2.x, leftBottom2.y - this.cornerLength, paint2);
        canvas.restoreToCount(saveCount);
        return Unit.INSTANCE;
    }
}
