/*
 * Passes each ValueAnimator frame to one of two views chosen by mode. The group must be the view
 * type the mode expects, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.obmeren.pdf.ui.ShutterView;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup group;

    public ViewAnimatorListener(ViewGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        // mode 0 drives the prize wheel, any other mode the shutter view
        switch (this.mode) {
            case 0:
                PrizeWheelLayout layout = (PrizeWheelLayout) this.group;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                Intrinsics.checkNotNullParameter(valueAnimator, "it");
                Object animatedValue = valueAnimator.getAnimatedValue();
                // Non-Integer values, such as a Float from ofFloat, fall back to 1. Example:
                // ofInt(0, 1) at value 0 sets parity 0.
                Integer animatedValue2 = animatedValue instanceof Integer ? (Integer) animatedValue : null;
                layout.highlightParity = animatedValue2 != null ? animatedValue2.intValue() : 1;
                // Requests a redraw so the new parity is drawn on the next frame.
                layout.invalidate();
                break;
            default:
                ShutterView.updateDimScale((ShutterView) this.group, valueAnimator);
                break;
        }

    }
}
