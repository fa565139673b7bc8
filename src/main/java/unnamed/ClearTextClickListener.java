/*
 * Clears the text of the bound input field when the view is clicked. The mode picks a branch, but
 * both branches give the same result: the field's text is replaced with an empty editable buffer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.pdf.function.history.item.HistoryItemFragment;

public final class ClearTextClickListener implements View.OnClickListener {
    public final int mode;
    public final EditText inputView;

    public ClearTextClickListener(EditText editText, int i) {
        this.mode = i;
        this.inputView = editText;
    }

    @Override 
    public final void onClick(View view) {
        EditText editText = this.inputView;
        switch (this.mode) {
            case 0:
                boolean z = HistoryItemFragment.isEditMode;
                // Throws a NullPointerException here if the listener was built with a null field,
                // before any text is touched.
                Intrinsics.checkNotNullParameter(editText, "$inputView");
                // Passing BufferType.EDITABLE keeps the cleared field editable after the reset.
                editText.setText("", TextView.BufferType.EDITABLE);
                return;
            default:
                Intrinsics.checkNotNullParameter(editText, "$inputView");
                editText.setText("", TextView.BufferType.EDITABLE);
                return;
        }
    }
}
