package unnamed;

import android.view.View;

/**
 * Unregisters itself once the view is attached and hands the view on to {@link ViewCompat}.
 */

public final class ViewAttachCleanup implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means the hand-off runs once per registration, even if the view is
        // attached again.
        view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
        ViewCompat.ue29.ษ(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

}
