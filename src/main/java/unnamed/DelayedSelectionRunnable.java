package unnamed;

import com.obmeren.pdf.ui.widget.UnderLineEditText;

/**
 * Puts the cursor of the ruled text field back at the position read when Enter was released
 * (EditorActionHandler posts it 50 ms later).
 */
public final class DelayedSelectionRunnable implements Runnable {
    public final UnderLineEditText editText;
    public final int selection;

    public DelayedSelectionRunnable(UnderLineEditText editText, int selection) {
        this.editText = editText;
        this.selection = selection;
    }

    @Override
    public final void run() {
        editText.setSelection(selection);
    }
}
