/*
 * Computes a start delay for a view's transition that grows with the view's distance from an
 * epicenter. The distance is divided by the scene root's diagonal and multiplied by a third of the
 * duration read from the transition. The sign depends on the view: positive when it is appearing
 * and negative when it is disappearing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class CircularPropagation extends VisibilityPropagation {
    @Override
    public final long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionValues transitionValues, TransitionValues transitionValues2) {
        int i;
        int i2;
        int i3;
        ViewGroup sceneRoot = viewGroup;
        TransitionValues transitionValues3 = transitionValues2;
        TransitionValues startValues = transitionValues;
        Transition transition2 = transition;
        // With values on neither side there is no view to place, so the delay is 0.
        if (transitionValues == null && transitionValues3 == null) {
            return 0;
        }
        // Only start values exist, so the view is leaving: the sign is -1 and the start values
        // give its position.
        if (transitionValues3 == null) {
            i3 = -1;
        } else {
            // a missing visibility value counts as not visible
            int visibility = 8;
            if (transitionValues != null) {
                Integer value = (Integer) transitionValues.values.get("android:visibilityPropagation:visibility");
                if (value != null) {
                    visibility = value;
                }
            }
            // A view that is not visible at start, including the default 8 when nothing was
            // recorded, is appearing: the sign becomes +1 and the end values give its position.
            if (visibility != 0) {
                i3 = 1;
                startValues = transitionValues3;
            } else {
                i3 = -1;
            }
        }
        int centerAt = VisibilityPropagation.getCenterAt(startValues, 0);
        int centerAt2 = VisibilityPropagation.getCenterAt(startValues, 1);
        Transition.EpicenterCallback mYExactEpicenterCallback = transition2.บฬ;
        Rect epicenter = mYExactEpicenterCallback == null ? null : mYExactEpicenterCallback.ต();
        // Without an epicenter rect, the center of the scene root on screen, shifted by its
        // translation, is used as the epicenter.
        if (epicenter != null) {
            i = epicenter.centerX();
            i2 = epicenter.centerY();
        } else {
            int[] iArr = new int[2];
            sceneRoot.getLocationOnScreen(iArr);
            int i4 = iArr[0];
            float translationX = (float) (sceneRoot.getWidth() / 2 + i4);
            float f3 = sceneRoot.getTranslationX() + translationX;
            i = Math.round(f3);
            int i5 = iArr[1];
            float translationY = (float) (sceneRoot.getHeight() / 2 + i5);
            float translationY2 = translationY + sceneRoot.getTranslationY();
            i2 = Math.round(translationY2);
        }
        float f5 = (float) i;
        float f6 = f5 - ((float) centerAt);
        float f7 = (float) i2;
        float f8 = f7 - ((float) centerAt2);
        float width = (float) sceneRoot.getWidth();
        float height = (float) sceneRoot.getHeight();
        float sqrt = (float) Math.sqrt((double) ((f6 * f6) + (f8 * f8)));
        // The fraction of the diagonal, e.g. a distance of 500 in a 600 by 800 root (diagonal
        // 1000) gives 0.5.
        float f9 = sqrt / ((float) Math.sqrt((double) (((width - 0.0f) * (width - 0.0f)) + ((0.0f - height) * (0.0f - height)))));
        long duration = transition.ห;
        // A negative duration falls back to 300; with 300, sign +1 and fraction 0.5 this gives 300
        // / 3 × 0.5 = 50, or -50 for a disappearing view.
        return Math.round((duration < 0L ? 300L : duration) * i3 / 3.0f * f9);
    }
}
