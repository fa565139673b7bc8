/*
 * On each animation frame, passes the animated value, together with a float fixed at construction,
 * to a method of the navigation bar item view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavItemAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView scope;
    public final float value;

    public NavItemAnimatorUpdate(NavigationBarItemView navigationBarItemView, float f) {
        this.scope = navigationBarItemView;
        this.value = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException, and a
        // null throws on unboxing.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        int[] array = NavigationBarItemView.พม;
        this.scope.ะ(floatValue, this.value);
    }
}
