/*
 * Shows or hides the action mode view of the AppCompatDelegateImpl it holds. show makes the view
 * visible and asks its parent view to apply window insets again. hide restores full alpha and
 * drops the fade animator.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ShowViewAction extends MathUtils {
    public final AppCompatDelegateImpl holder;

    public ShowViewAction(AppCompatDelegateImpl delegate) {
        this.holder = delegate;
    }

    @Override
    public final void show() {
        AppCompatDelegateImpl delegate = this.holder;
        // 0 is View.VISIBLE.
        delegate.mActionModeView.setVisibility(0);
        if (delegate.mActionModeView.getParent() instanceof View) {
            View parent = (View) delegate.mActionModeView.getParent();
            WeakHashMap<View, ViewPropertyAnimatorCompat> map = ViewCompat.sViewPropertyAnimatorMap;
            // Insets are requested on the parent, so it only happens when the parent really is a
            // View.
            ViewCompat.Api20Impl.requestApplyInsets(parent);
        }
    }

    @Override
    public final void hide() {
        AppCompatDelegateImpl delegate = this.holder;
        delegate.mActionModeView.setAlpha(1.0f);
        // The listener is cleared before the reference is dropped so that the old animator stops
        // reporting to its listener.
        delegate.mFadeAnim.setListener(null);
        delegate.mFadeAnim = null;
    }
}
