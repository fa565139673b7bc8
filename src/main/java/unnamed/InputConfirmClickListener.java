/*
 * On click, puts the owner's inputText into the edit field as editable text, clears the field's
 * focus and dismisses the dialog, in that order.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class InputConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText inputView;
    public final DialogInputHolder owner;

    public InputConfirmClickListener(EditText editText, DialogInputHolder dialogInputHolder, Dialog dialog2) {
        this.inputView = editText;
        this.owner = dialogInputHolder;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.inputView;
        // Whatever the field held before is replaced by owner.inputText, not kept.
        editText.setText(this.owner.inputText, TextView.BufferType.EDITABLE);
        editText.clearFocus();
        this.dialog.dismiss();
    }
}
