/*
 * After each layout pass, works out which edges of a NavigationView touch the screen or the window
 * edge, so inset foregrounds are drawn only there. The top check also resets the padding of the
 * presenter's padded view. The bottom and right checks need the hosting Activity's window bounds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView view = navigationView;
        view.getLocationOnScreen(view.tmpLocation);
        int[] location = view.tmpLocation;
        boolean atTop = (location[1] == 0);
        InsetsHolder holder = view.presenter;
        // Padding is reapplied only when the at-top state flips. It equals topPadding only when
        // the view is at the top and the menu has no children. For example, at y=0 with an empty
        // menu and topPadding 24 the view gets 24; otherwise it gets 0.
        if (holder.topInset != atTop) {
            holder.topInset = atTop;
            int padTop = (holder.menu.getChildCount() > 0 || !holder.topInset) ? 0 : holder.topPadding;
            View padded = holder.paddedView;
            padded.setPadding(0, padTop, 0, padded.getPaddingBottom());
        }
        view.setDrawTopInsetForeground(atTop && view.topInsetScrimEnabled);
        int left = location[0];
        // The left edge counts when x is 0, or when the view sits fully off the left with x equal
        // to minus its width.
        view.setDrawLeftInsetForeground(left == 0 || view.getWidth() + left == 0);
        Context context = view.getContext();
        Activity activity = null;
        // Unwraps ContextWrappers until an Activity is found. If a non-wrapper base is reached
        // first, the walk stops and the bottom and right flags keep their previous values.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context; break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity == null) return;
        Rect rect = WindowUtils.getCurrentWindowBounds(activity);
        // This is true when the view's bottom meets the window's bottom. For example, a 2000-pixel
        // window, an 1800-pixel view and y=200 match.
        boolean bottomMatches = (rect.height() - view.getHeight() == location[1]);
        boolean navBarColored = (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0);
        view.setDrawBottomInsetForeground(bottomMatches && navBarColored && view.bottomInsetScrimEnabled);
        view.setDrawRightInsetForeground(
                (rect.width() == location[0]) || (rect.width() - view.getWidth() == location[0])
        );
    }
}
