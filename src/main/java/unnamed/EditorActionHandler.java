/*
 * Listens for editor actions on an UnderLineEditText. When a key-up Enter arrives, it posts a
 * DelayedSelectionRunnable to run 50 ms later, carrying the selection start captured at that
 * moment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obmeren.pdf.ui.widget.UnderLineEditText;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final UnderLineEditText editText;

    public EditorActionHandler(UnderLineEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        UnderLineEditText underLineEditText = this.editText;
        Intrinsics.checkNotNullParameter(underLineEditText, "this$0");
        // IME actions arrive without a key event
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            underLineEditText.postDelayed(new DelayedSelectionRunnable(underLineEditText, underLineEditText.getSelectionStart()), 50L);
        }
        // Returning false never consumes the action, so the view's default handling still runs.
        return false;
    }
}
