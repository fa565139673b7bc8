/*
 * Static pass-throughs that forward nested-scroll and fling callbacks to a ViewParent. Every
 * argument is passed on unchanged, and the parent's answer is returned where the call has one.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewParentHelper {
    public static void onNestedScroll(ViewParent viewParent, View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        viewParent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * The consumed flag tells the parent whether the child already used the fling; the returned
     * value tells whether the parent used it.
     */
    public static boolean onNestedFling(ViewParent viewParent, View view, float velocityX, float velocityY, boolean consumed) {
        return viewParent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public static void onStopNestedScroll(ViewParent viewParent, View view) {
        viewParent.onStopNestedScroll(view);
    }

    public static boolean onNestedPreFling(ViewParent viewParent, View view, float velocityX, float velocityY) {
        return viewParent.onNestedPreFling(view, velocityX, velocityY);
    }

    /**
     * The caller supplies the consumed array, and the parent writes the distances it used into it:
     * index 0 for x and index 1 for y. The caller reads them back after the call.
     */
    public static void onNestedPreScroll(ViewParent viewParent, View view, int dx, int dy, int[] consumed) {
        viewParent.onNestedPreScroll(view, dx, dy, consumed);
    }

    /**
     * A true result means the parent takes part in the nested scroll along the given axes.
     */
    public static boolean onStartNestedScroll(ViewParent viewParent, View child, View target, int axes) {
        return viewParent.onStartNestedScroll(child, target, axes);
    }

    public static void onNestedScrollAccepted(ViewParent viewParent, View child, View target, int axes) {
        viewParent.onNestedScrollAccepted(child, target, axes);
    }
}
