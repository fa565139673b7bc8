/*
 * Callback that takes a canvas and four corner points and either draws the detected document
 * outline with a dot on each corner, or updates the capture fragment's frame counters when it
 * cannot draw. Drawing happens only when the fragment's auto-shot button exists and is selected
 * and all four points are non-null. The outline is built into the shared Path by
 * AdjustView.drawQuad and stroked with the border paint. Otherwise stableFrameCount is reset and
 * lost frames are counted, and once six are counted the fragment marks the document lost and posts
 * messages 101 and 105. The Path and both Paints are reused and changed on every call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.obmeren.pdf.ui.AdjustView;
import com.obmeren.pdf.ui.CaptureFragment;

public final class AdjustOverlayDrawer implements Function5 {
    /**
     * Fragment whose auto-shot button decides whether to draw, and whose detection counters the
     * non-drawing branch updates.
     */
    public final /* synthetic */ CaptureFragment captureFragment;
    /**
     * Shared across calls and reset before each outline is built.
     */
    public final /* synthetic */ Path path;
    public final /* synthetic */ AdjustView adjustView;
    public final /* synthetic */ Paint borderPaint;
    /**
     * Its colour is switched twice per corner, so after a draw it is left white.
     */
    public final /* synthetic */ Paint dotPaint;
    public final /* synthetic */ float dotRadius;
    public final /* synthetic */ float innerDotRadius;

    public AdjustOverlayDrawer(CaptureFragment fragment,
                               Path path,
                               AdjustView adjustView,
                               Paint borderPaint,
                               Paint dotPaint,
                               float dotRadius,
                               float innerDotRadius) {

        this.captureFragment = fragment;
        this.path = path;
        this.adjustView = adjustView;
        this.borderPaint = borderPaint;
        this.dotPaint = dotPaint;
        this.dotRadius = dotRadius;
        this.innerDotRadius = innerDotRadius;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Unit unit;
        // The first argument is the canvas; the next four are the corners, passed to drawQuad in
        // this same order.
        Canvas canvas = (Canvas) obj;
        PointF p1 = (PointF) obj2;
        PointF p2 = (PointF) obj3;
        PointF p3 = (PointF) obj4;
        PointF p4 = (PointF) obj5;
        CaptureFragment captureFragment2 = captureFragment;
        Intrinsics.checkNotNullParameter(captureFragment2, "this$0");
        Path path2 = path;
        Intrinsics.checkNotNullParameter(path2, "$path");
        Paint borderPaint2 = borderPaint;
        Intrinsics.checkNotNullParameter(borderPaint2, "$borderPaint");
        Paint dotPaint2 = dotPaint;
        Intrinsics.checkNotNullParameter(dotPaint2, "$dotPaint");
        // Only the canvas and the captured fields are null-checked; a null corner sends the call
        // to the counter branch and does not throw.
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        View view = captureFragment2.btnAutoShot;
        if (view != null && view.isSelected() && p1 != null &&
                p2 != null && p3 != null && p4 != null) {
            // Without the reset, each frame's quad would be appended to the previous outlines in
            // the reused Path.
            path2.reset();
            AdjustView.drawQuad(p1, p2, p3, p4, path2);
            canvas.drawPath(path2, borderPaint2);
            // Each corner gets a primary-coloured dot with a white dot of the inner radius
            // drawn over it.
            PointF[] pointFArr = {p1, p2, p3, p4};
            for (int i = 0; i < 4; i++) {
                PointF pointF = pointFArr[i];
                float x = pointF.x;
                float y = pointF.y;
                // The colour is set again on every pass because the inner dot below leaves the
                // paint white.
                dotPaint2.setColor(ResourceUtils
                        .getColor(pdf.document.scanner.pro.R.color.color_primary));
                canvas.drawCircle(x, y, dotRadius, dotPaint2);
                dotPaint2.setColor(Color.WHITE);
                canvas.drawCircle(x, y, innerDotRadius, dotPaint2);
            }
            unit = Unit.INSTANCE;
        } else {
            // Any frame that is not drawn breaks the run of stable frames.
            captureFragment2.stableFrameCount = 0;
            // A score of 60 or more clears documentLost but leaves lostFrameCount as it is; for
            // example, with a count of 5, a good frame keeps it at 5 and the next low score brings
            // it to 6.
            if (captureFragment2.detectScore < 60) {
                captureFragment2.lostFrameCount++;
            } else {
                captureFragment2.documentLost = false;
            }
            // The count goes back to 0 here, so the lost state fires again only after six more
            // low-score frames.
            if (captureFragment2.lostFrameCount == 6) {
                captureFragment2.documentLost = true;
                captureFragment2.removeMessage(101);
                captureFragment2.sendDelayedMessage(101, 15000L);
                captureFragment2.sendDelayedMessage(105, 0L);
                captureFragment2.lostFrameCount = 0;
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
