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

    public HistoryItemClickAction(BaseShareFragment host, int id) {
        this.kind = id;
        this.host = host;
    }

    @Override
    public final Object invoke(Object typedValue, Object obj, Object obj2) {
        // Kind 0 serves HistoryItemFragment2 and any other kind serves OCRHistoryItemEditFragment;
        // host must be of the matching type or the cast fails.
        int i = this.kind;
        if (i == 0) {
            HistoryItemFragment2 this$0 = (HistoryItemFragment2) this.host;
            DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) obj2;
            if (multiButtonDialog != null) {
                multiButtonDialog.dismiss();
            }
            // The static flag is set before the fragment is popped.
            HistoryItemFragment2.pendingEditJump = true;
            HistoryItemFragment2.fromAiScanJump = true;
            BaseFragment.ensureBackStackEntry(this$0);
            AnalyticsTracker getInstance = AnalyticsTracker.Instances.flagStore;
            getInstance.getLiveData("ssdke_xnnue").setValue("popBackStack");
            PdfDocument pdfDocument = HistoryItemFragment2.pdfItem;
            // The tracked value is 1 for an ImageItem, 0 when originalName matches "Whiteboard", 4
            // when it matches "Card", and 3 otherwise, including a null document.
            boolean z = pdfDocument instanceof ImageItem;
            int i2 = 1;
            if (!z) {
                String str = pdfDocument != null ? pdfDocument.originalName : null;
                if (str == null || !StringsKt.contains(str, "Whiteboard", false)) {
                    // The static pdfItem is read again here, so it must not change between the two
                    // checks.
                    String str2 = HistoryItemFragment2.pdfItem != null ? HistoryItemFragment2.pdfItem.originalName : null;
                    if (str2 == null || !StringsKt.contains(str2, "Card", false)) {
                        i2 = 3;
                    } else {
                        i2 = 4;
                    }
                } else {
                    i2 = 0;
                }
            }
            getInstance.getLiveData("sytcqeqw").setValue(i2);
            return Unit.INSTANCE;
        } else {
            OCRHistoryItemEditFragment this$02 = (OCRHistoryItemEditFragment) this.host;
            // The dialog may be null; it is dismissed only when present.
            DialogHelper.MultiBtnBottomDialog multiButtonDialog2 = (DialogHelper.MultiBtnBottomDialog) obj2;
            if (multiButtonDialog2 != null) {
                multiButtonDialog2.dismiss();
            }
            FragmentActivity requireActivity = this$02.requireActivity();
            DocUtilsKt.launchImagePicker(requireActivity);
            AnalyticsLogger.logEvent("signature_function", "click", "ocr_history_sign_dialog_choose_album_click");
            return Unit.INSTANCE;
        }
    }
}
