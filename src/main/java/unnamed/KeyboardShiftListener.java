package unnamed;

import android.view.View;

/**
 * Keeps a dialog's body clear of the soft keyboard: the type-2 keyboard listener of
 * KeyboardListener, which stays out of the build.
 */
public final class KeyboardShiftListener implements KeyboardWatcher.KeyboardWatcherListener {
    public final View target;

    public KeyboardShiftListener(View target) {
        this.target = target;
    }

    /**
     * Slides the view up by half its height when z is true, or back to rest otherwise, over 250
     * ms. For example, a 400 px view moves to translationY -200.
     */
    @Override
    public final void animateTranslation(boolean z) {
        View view = this.target;
        float height = z ? (-view.getHeight()) / 2.0f : 0.0f;
        view.animate().setDuration(250L).translationY(height).start();
    }
}
