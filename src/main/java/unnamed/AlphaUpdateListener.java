/*
 * Drives the opacity of two action menu views from one float animation: on each frame
 * ComponentFactory.setFadeValues fills a reused two-slot array from the animated value, and slots
 * 0 and 1 become the alphas of the first and second view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float[] alphas = new float[2];
    public final View firstView;
    public final View secondView;

    public AlphaUpdateListener(ActionMenuView actionMenuView, ActionMenuView actionMenuView2) {
        this.firstView = actionMenuView;
        this.secondView = actionMenuView2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Float values; any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float[] fArr = this.alphas;
        ComponentFactory.setFadeValues(fArr, floatValue);
        View view = this.firstView;
        // A null view is skipped, so either view may be absent.
        if (view != null) {
            view.setAlpha(fArr[0]);
        }
        View view2 = this.secondView;
        if (view2 != null) {
            view2.setAlpha(fArr[1]);
        }
    }
}
