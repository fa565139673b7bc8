/*
 * Invoked with eight corner points: four previous corners, then four current ones, each group
 * ordered left-top, right-top, right-bottom, left-bottom. It reads and changes counters and flags
 * on the fragment and posts numbered messages to it, so the result of a call depends on state left
 * by earlier calls.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.ShutterView;

/**
 * Compares the previous and current document corners. Stable corners with valid edges
 * post the stable state; stable corners with invalid edges repeatedly trigger the shutter.
 */
public final class CaptureCornerAction implements Function8 {

    public final CaptureFragment fragment;

    public CaptureCornerAction(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
        PointF oldLT = (PointF) p1;
        PointF oldRT = (PointF) p2;
        PointF oldRB = (PointF) p3;
        PointF oldLB = (PointF) p4;
        PointF lt = (PointF) p5;
        PointF rt = (PointF) p6;
        PointF rb = (PointF) p7;
        PointF lb = (PointF) p8;
        CaptureFragment captureFragment = fragment;
        // A null fragment or any null corner throws here, before any fragment state changes; a
        // non-PointF argument has already failed at the casts above.
        Intrinsics.checkNotNullParameter(captureFragment, "this$0");
        Intrinsics.checkNotNullParameter(oldLT, "oldLT");
        Intrinsics.checkNotNullParameter(oldRT, "oldRT");
        Intrinsics.checkNotNullParameter(oldRB, "oldRB");
        Intrinsics.checkNotNullParameter(oldLB, "oldLB");
        Intrinsics.checkNotNullParameter(lt, "LT");
        Intrinsics.checkNotNullParameter(rt, "RT");
        Intrinsics.checkNotNullParameter(rb, "RB");
        Intrinsics.checkNotNullParameter(lb, "LB");
        View view = captureFragment.loadingView;
        Unit unitResult = Unit.INSTANCE;
        // Does nothing while the loading view is visible; a missing loading
        // view counts as not visible.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            ShutterView shutterView = captureFragment.shutterView;
            if (shutterView != null) {
                shutterView.playDimAnimation();
            }
            // All four corners must be close to their previous positions; if even one has moved,
            // the else branch resets unstableFrameCount but leaves stableFrameCount as it is.
            boolean isLTClose = CaptureFragment.isCornerClose(oldLT, lt);
            boolean isRTClose = CaptureFragment.isCornerClose(oldRT, rt);
            boolean isRBClose = CaptureFragment.isCornerClose(oldRB, rb);
            boolean isLBClose = CaptureFragment.isCornerClose(oldLB, lb);
            if (isLTClose && isRTClose && isRBClose && isLBClose) {
                // Edges are checked around the quad in the order LT-RT, RT-RB, RB-LB, LB-LT.
                boolean lTRT = captureFragment.isEdgeValid(lt, rt);
                boolean rTRB = captureFragment.isEdgeValid(rt, rb);
                boolean rBLB = captureFragment.isEdgeValid(rb, lb);
                boolean lBLT = captureFragment.isEdgeValid(lb, lt);
                if (lTRT && rTRB && rBLB && lBLT) {
                    // Example from zero: the first close, valid frame only raises the count to 1.
                    // The second raises it to 2, sets hasStableQuad, re-sends message 101 with a
                    // 15-second delay, posts 104 at once and zeroes both counters.
                    captureFragment.stableFrameCount++;
                    if (captureFragment.stableFrameCount == 2) {
                        captureFragment.hasStableQuad = true;
                        captureFragment.removeMessage(101);
                        captureFragment.sendDelayedMessage(101, 15000L);
                        captureFragment.sendDelayedMessage(104, 0L);
                        captureFragment.stableFrameCount = 0;
                        captureFragment.unstableFrameCount = 0;
                    }
                } else {
                    captureFragment.hasStableQuad = false;
                    // Every frame with a bad edge removes message 101 and sends it again with a
                    // 15-second delay, and it also posts 103 at once.
                    captureFragment.removeMessage(101);
                    captureFragment.sendDelayedMessage(101, 15000L);
                    captureFragment.sendDelayedMessage(103, 0L);
                    // This count is reset only when a corner moves or when a stable confirmation
                    // happens. So invalid, invalid, valid, invalid still reaches 3, and a fourth
                    // invalid frame makes it 4, which does not fire the shot again.
                    captureFragment.unstableFrameCount++;
                    if (captureFragment.unstableFrameCount == 3) {
                        captureFragment.autoShotTriggered = true;
                        if (shutterView != null) {
                            // The dim animation started at the top of this call is stopped before
                            // performClick is sent to the shutter view.
                            shutterView.animating = false;
                            Animator da = shutterView.dimAnimator;
                            if (da != null) {
                                da.end();
                            }
                        }
                        if (shutterView != null) {
                            shutterView.performClick();
                        }
                    }
                }
            } else {
                // stableFrameCount is not cleared here, so close, valid frames split up by a moved
                // corner still add up toward 2.
                captureFragment.unstableFrameCount = 0;
            }
        }
        return unitResult;
    }
}
