/*
 * Layout listener that calls checkKeyboardVisibility on every global layout pass; that method's
 * body throws a NullPointerException.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardVisible;

    @Override
    public void onGlobalLayout() {
        this.checkKeyboardVisibility();
    }

    public final void checkKeyboardVisibility() {
        throw null;
    }
}
