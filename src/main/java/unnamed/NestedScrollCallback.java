/*
 * Nested scrolling hooks, each taking a type argument. onStopNestedScroll takes type before
 * target.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback {

    boolean onStartNestedScroll(
        View child,
        View target,
        int nestedScrollAxes,
        int type);

    void onNestedScroll(
        View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type);

    void onNestedPreScroll(
        View target,
        int dx,
        int dy,
        int[] consumed,
        int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(int type, View target);
}
