/*
 * Accessibility delegate for a transient bottom bar that advertises a dismiss action and handles
 * it by dismissing the bar. Node setup first lets the original platform delegate fill the node,
 * then adds the action and marks the node dismissable; any other action goes to the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfoCompat) {
        View.AccessibilityDelegate accessibilityDelegate = this.mOriginalDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.platformInfo;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
        nodeInfoCompat.addAction(1048576);
        accessibilityNodeInfo.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Only the dismiss action id is handled here, and returning true reports it as performed.
        if (i != 1048576) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        this.bar.dismiss();
        return true;
    }
}
