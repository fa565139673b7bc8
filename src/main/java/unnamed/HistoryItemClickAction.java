/*
 * Three-argument callback whose third argument is the bottom dialog that was clicked, with kind
 * choosing the branch. Kind 0 closes the dialog, sets HistoryItemFragment2's static jump flags,
 * ensures a back-stack entry, and posts "popBackStack" and a document type code to two LiveData
 * keys of the flag store. Any other kind closes the dialog, opens the image picker from the OCR
 * history fragment's activity and logs an analytics event. Both branches return Unit.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.utils.DialogHelper;

public final class HistoryItemClickAction implements Function3 {
    public final int kind;
    public final BaseShareFragment host;

    /**
     * host must be the fragment type that kind expects: HistoryItemFragment2 for 0 and
     * OCRHistoryItemEditFragment otherwise. Any other host makes the cast in invoke throw
     * ClassCastException.
     */
    public HistoryItemClickAction(BaseShareFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object view, Object obj, Object obj2) {
        if (this.kind == 0) {
            HistoryItemFragment2 this$0 = (HistoryItemFragment2) this.host;
            DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) obj2;
            if (multiButtonDialog != null) {
                multiButtonDialog.dismiss();
            }
            HistoryItemFragment2.pendingEditJump = true;
            HistoryItemFragment2.fromAiScanJump = true;
            BaseFragment.ensureBackStackEntry(this$0);
            AnalyticsTracker flagStore = AnalyticsTracker.Instances.flagStore;
            flagStore.getLiveData("ssdke_xnnue").setValue("popBackStack");
            PdfDocument pdfDocument = HistoryItemFragment2.pdfItem;
            // The type code is 1 for an ImageItem, 0 when the original name contains "Whiteboard",
            // 4 when it contains "Card", and 3 otherwise, which includes a null item. Matching is
            // case-sensitive, so "Business Card" gives 4 but "business card" gives 3.
            int docType = 1;
            if (!(pdfDocument instanceof ImageItem)) {
                String name = pdfDocument != null ? pdfDocument.originalName : null;
                if (name == null || !StringsKt.contains(name, "Whiteboard", false)) {
                    String name2 = HistoryItemFragment2.pdfItem != null ? HistoryItemFragment2.pdfItem.originalName : null;
                    if (name2 == null || !StringsKt.contains(name2, "Card", false)) {
                        docType = 3;
                    } else {
                        docType = 4;
                    }
                } else {
                    docType = 0;
                }
            }
            flagStore.getLiveData("sytcqeqw").setValue(docType);
            return Unit.INSTANCE;
        } else {
            OCRHistoryItemEditFragment fragment = (OCRHistoryItemEditFragment) this.host;
            DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) obj2;
            if (multiButtonDialog != null) {
                multiButtonDialog.dismiss();
            }
            FragmentActivity requireActivity = fragment.requireActivity();
            DocUtilsKt.launchImagePicker(requireActivity);
            AnalyticsLogger.logEvent("signature_function", "click", "ocr_history_sign_dialog_choose_album_click");
            return Unit.INSTANCE;
        }
    }
}
