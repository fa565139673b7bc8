/*
 * Mirrors a view's focus into the tap target and clears its pressed state when focus is lost.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final TapTarget target;

    public FocusChangeHandler(TapTarget tapTarget) {
        this.target = tapTarget;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TapTarget tapTarget = this.target;
        tapTarget.focused = hasFocus;
        // State is refreshed before pressed is cleared, so a focus loss refreshes with pressed
        // still set.
        tapTarget.updateState();
        if (hasFocus) {
            return;
        }
        tapTarget.setPressedState(false);
        tapTarget.pressed = false;
    }
}
