package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.SaveSuccessCallback;
import com.obmeren.pdf.function.pdf.PdfDocument;

/**
 * Lazy initializer of the edit page's save-success dialog (IconCoverInitializer's kind 0, which
 * stays out of the build): the dialog's buttons are bound by EditViewBinder, and its rename goes
 * to the stored document (SaveSuccessCallback).
 */
public final class SaveDialogInit implements Function0<SaveSuccessDialog> {
    public final int kind;
    public final EditFragment fragment;

    public SaveDialogInit(EditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final SaveSuccessDialog invoke() {
        Context context = fragment.getContext();
        PdfDocument doc = fragment.getPdfInfo();
        // Without a context or a loaded document no dialog is built, and null is returned.
        if (context == null || doc == null) {
            return null;
        }
        SaveSuccessDialog dialog = new SaveSuccessDialog(context, new EditViewBinder(doc, fragment));
        dialog.onRename = new SaveSuccessCallback(fragment);
        return dialog;
    }
}
