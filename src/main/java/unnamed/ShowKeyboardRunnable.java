/*
 * Runnable that requests the soft keyboard for one view when run. With useInputTarget set, run
 * asks the view's InputTarget controller to show it. Otherwise, or when no target exists, it calls
 * InputMethodManager.showSoftInput.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;
    // Always false from this constructor, so the keyboard is shown through InputMethodManager.
    public final boolean useInputTarget;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
        this.useInputTarget = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        if (this.useInputTarget) {
            // If no input target is found, control falls through to the InputMethodManager call
            // below.
            InputTarget inputTarget = ViewCompat.getInputTarget(view);
            if (inputTarget != null) {
                inputTarget.controller.show();
                return;
            }
        }
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the request counts as implicit rather
        // than forced.
        ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
    }
}
