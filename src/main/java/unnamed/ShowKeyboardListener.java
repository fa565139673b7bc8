/*
 * Dialog show listener that calls showKeyboard on the stored input field each time the dialog
 * appears. A null field throws from the parameter check first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.EditText;

public final class ShowKeyboardListener implements DialogInterface.OnShowListener {

    public final EditText inputView;

    @Override
    public final void onShow(DialogInterface it) {
        EditText view = this.inputView;
        Intrinsics.checkNotNullParameter(view, "$inputView");
        DocUtilsKt.showKeyboard(view);
    }

    public ShowKeyboardListener(EditText inputView) {
        this.inputView = inputView;
    }
}
