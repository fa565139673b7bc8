/*
 * Installs a state list animator that moves a view's elevation between zero and the given value as
 * its drawable states change. Every transition uses the app bar elevation duration read from
 * resources.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public final class ElevationAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTR = new int[]{android.R.attr.stateListAnimator};

    public static void applyElevation(final View view, float elevation) {
        int animDuration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        int pressedState = android.R.attr.state_enabled;
        int liftedState = R.attr.state_liftable;
        int liftedDisabledState = -R.attr.state_lifted;
        ObjectAnimator elevationAnim = ObjectAnimator
                .ofFloat(view, "elevation", new float[]{(float) 0})
                .setDuration((long) animDuration);
        // State sets are matched in the order they are added. This enabled, liftable but not
        // lifted case must come before the plain enabled one, or it would never be reached.
        stateListAnimator.addState(new int[]{pressedState, liftedState, liftedDisabledState}, elevationAnim);

        pressedState = android.R.attr.state_enabled;
        ObjectAnimator pressAnimator = ObjectAnimator
                .ofFloat(view, "elevation", new float[]{elevation})
                .setDuration((long) animDuration);
        stateListAnimator.addState(new int[]{pressedState}, pressAnimator);
        elevationAnim = ObjectAnimator
                .ofFloat(view, "elevation", new float[]{(float) 0})
                .setDuration(0L);
        // The empty state set matches any remaining state, such as a disabled view, and snaps
        // elevation to zero with no animation.
        stateListAnimator.addState(new int[0], elevationAnim);
        view.setStateListAnimator(stateListAnimator);
    }
}
