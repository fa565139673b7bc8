package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import android.content.Context;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.EditFragmentRenameSavedPdfKt;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.utils.CoroutineKtxKt;

/**
 * Lazy initializer of the edit page's save-success dialog (IconCoverInitializer's kind 0, which
 * stays out of the build): the dialog's buttons are bound by EditViewBinder, and its rename goes
 * to the stored document (renameSavedPdf), off the main thread.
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
        dialog.onRename = name -> {
            CoroutineKtxKt.launchWithCatch(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                    (scope, continuation) -> EditFragmentRenameSavedPdfKt.renameSavedPdf(fragment, name, continuation));
            return Unit.INSTANCE;
        };
        return dialog;
    }
}
