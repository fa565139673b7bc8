/*
 * Reapplies one fixed system UI visibility value to the window's decor view whenever the system
 * reports a visibility change.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;
    public FullscreenListener(Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int it) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(5894);
    }
}
