/*
 * Handles a click on a bottom-dialog button for one of two fragment types picked by kind, and
 * always returns Unit. For kind 0 it dismisses the dialog, sets HistoryItemFragment2's static jump
 * flag and calls BaseFragment.ensureBackStackEntry. It then sets two values in AnalyticsTracker's
 * flag store: the text popBackStack and a code for the current document's type. For any other kind
 * it dismisses the dialog and, when the OCR history entry has an image path, opens a
 * RecognizeFragment with that path and the OCR id as arguments.
 */
package unnamed;

import com.obmeren.pdf.ui.Navigation;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.utils.DialogHelper;

/**
 * Shared click callback for dialog buttons. kind 0 handles a HistoryItemFragment2 and any other
 * kind an OCRHistoryItemEditFragment, so owner must be of the matching type or the cast fails.
 */
public final class FragmentClickHandler implements Function3 {
    public final int kind;
    public final BaseShareFragment owner;

    public FragmentClickHandler(BaseShareFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Starting at 0 is what gives whiteboard documents their code, since that case assigns
        // nothing.
        int docType = 0;
        BaseShareFragment owner = this.owner;
        Unit unit = Unit.INSTANCE;
        // The clicked view must be non-null because the checkNotNullParameter calls throw
        // otherwise, while the dialog in obj3 may be null.
        TextView textView = (TextView) obj;
        DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) obj3;
        switch (this.kind) {
            case 0:
                HistoryItemFragment2 historyItemFragment = (HistoryItemFragment2) owner;
                Intrinsics.checkNotNullParameter(historyItemFragment, "this$0");
                Intrinsics.checkNotNullParameter(textView, "view");
                if (multiButtonDialog != null) {
                    multiButtonDialog.dismiss();
                }
                // This is a static field, so the flag is seen through the class, not only by this
                // owner.
                HistoryItemFragment2.pendingEditJump = true;
                BaseFragment.ensureBackStackEntry(historyItemFragment);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.Instances.flagStore;
                analyticsTracker.getLiveData("ssdke_xnnue").setValue("popBackStack");
                // Document type code: 1 image, 0 whiteboard, 4 card, 3 anything else
                PdfDocument pdfDocument = HistoryItemFragment2.pdfItem;
                // ImageItem is tested first, so an image document keeps code 1 whatever its name.
                if (pdfDocument instanceof ImageItem) {
                    docType = 1;
                } else {
                    String name;
                    // Matching is case-sensitive, and a name holding both Whiteboard and Card gets
                    // 0. A null document or null name falls through to the Card test and ends at
                    // 3.
                    if (pdfDocument == null || (name = pdfDocument.originalName) == null || !StringsKt.contains(name, "Whiteboard", false)) {
                        PdfDocument pdfDocument2 = HistoryItemFragment2.pdfItem;
                        String name2;
                        if (pdfDocument2 != null && (name2 = pdfDocument2.originalName) != null && StringsKt.contains(name2, "Card", false)) {
                            docType = 4;
                        } else {
                            docType = 3;
                        }
                    }
                }
                analyticsTracker.getLiveData("sytcqeqw").setValue(docType);
                return unit;
            default:
                OCRHistoryItemEditFragment oCRHistoryItemEditFragment = (OCRHistoryItemEditFragment) owner;
                Intrinsics.checkNotNullParameter(oCRHistoryItemEditFragment, "this$0");
                Intrinsics.checkNotNullParameter(textView, "view");
                if (multiButtonDialog != null) {
                    multiButtonDialog.dismiss();
                }
                OcrResultEvent ocrResultEvent = oCRHistoryItemEditFragment.historyBean;
                // With no history entry or no image path nothing is opened, though the dialog has
                // already been dismissed.
                if (ocrResultEvent != null) {
                    String imagePath = ocrResultEvent.imagePath;
                    if (imagePath != null) {
                        OcrItem ocrItem = oCRHistoryItemEditFragment.ocrBean;
                        int ocrId;
                        // Without an ocrBean, the fragment receives -1 as its OCR id.
                        if (ocrItem != null) {
                            ocrId = ocrItem.id;
                        } else {
                            ocrId = -1;
                        }
                        RecognizeFragment recognizeFragment = new RecognizeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_image_path", imagePath);
                        bundle.putInt("key_ocr_id", ocrId);
                        recognizeFragment.setArguments(bundle);
                        // requireActivity throws if the fragment is not attached to an activity.
                        FragmentActivity requireActivity = oCRHistoryItemEditFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        Navigation.addFragment(requireActivity, recognizeFragment);
                        return unit;
                    }
                }
                return unit;
        }
    }
}
