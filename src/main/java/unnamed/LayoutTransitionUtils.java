/*
 * Reports whether a view or any of its descendants is in the middle of a layout transition,
 * walking the view tree depth first. It also holds a shared match-parent margin params object,
 * whose margins are all zeroed in a static block.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtils {
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        LayoutTransitionUtils.EMPTY_MARGINS.setMargins(0, 0, 0, 0);
    }

    public static boolean isLayoutChanging(final View view) {
        boolean changing = false;
        if (view instanceof ViewGroup) {
            final ViewGroup group = ((ViewGroup) view);
            final LayoutTransition transition = group.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                changing = true;
            } else {
                // Stops at the first changing child. A view that is not a ViewGroup returns false
                // at once, so the recursion ends at the leaves.
                for (int i = 0, count = group.getChildCount(); i < count; i++) {
                    if (isLayoutChanging(group.getChildAt(i))) {
                        changing = true;
                        break;
                    }
                }
            }
        }
        return changing;
    }
}
