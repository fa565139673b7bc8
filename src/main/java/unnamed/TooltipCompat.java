/*
 * Sets or clears a tooltip on a view. From API 26 it uses the platform tooltip, and on older
 * versions it uses a long-press and hover helper tied to the view.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {

    public static final class Api26Impl{

        public static void setTooltip(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }

    }

    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltip(view, charSequence);
            return;
        }

        ReleasableResource showingTooltip = ReleasableResource.showingTooltip;
        // Any tooltip already showing for this view is dismissed before the new text is applied.
        if (showingTooltip != null && showingTooltip.anchorView == view) {
            ReleasableResource.setShowing(null);
        }
        // Null or empty text clears the helper: a hover tooltip on this view is hidden and the
        // long-click and hover listeners are removed.
        if (TextUtils.isEmpty(charSequence)) {
            ReleasableResource hoverTooltip = ReleasableResource.hoverTooltip;
            if (hoverTooltip != null && hoverTooltip.anchorView == view) {
                hoverTooltip.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The helper is created for its side effects, and no reference to it is kept here.
        new ReleasableResource(view, charSequence);
    }
}
