/*
 * A single Function0 carries two actions for the OCR history edit fragment, selected by index.
 * Index 0 lowers the fragment's signature count, refreshes its banner and returns Unit. Any other
 * index builds the signing bottom sheet and returns that dialog, or null when the sheet cannot be
 * built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.ocr.history.HandwrittenSignClickHandler;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.utils.DialogHelper;

import pdf.document.scanner.pro.R;

public final class OcrEditLambda implements Function0 {

    public final int index;
    public final OCRHistoryItemEditFragment fragment;

    public OcrEditLambda(OCRHistoryItemEditFragment editFragment, int index) {
        this.index=index;
        this.fragment=editFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {

            case 0:
                BaseShareFragment baseDocumentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseDocumentFragment, "this$0");
                // The count drops by one before the banner refresh runs, for example from 3 to 2;
                // no lower bound is applied here.
                int i = baseDocumentFragment.signatureCount;
                baseDocumentFragment.signatureCount = i - 1;
                baseDocumentFragment.refreshBannerVisibility(null);
                return Unit.INSTANCE;

            default:
                OCRHistoryItemEditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                Context context = editFragment.getContext();
                DialogHelper.MultiBtnBottomDialog multiButtonDialog = null;
                // The sheet is built only when the fragment has both a context and an activity.
                // Without either, invoke returns null and no dialog exists.
                if (context != null) {
                    FragmentActivity requireActivity = editFragment.getActivity();
                    if (requireActivity != null) {
                        // The sheet has two buttons. The signature button hands the fragment,
                        // activity and context to a handwritten-sign handler. The album button
                        // uses a history click action created with code 1.
                        multiButtonDialog = new DialogHelper.MultiBtnBottomDialog<>(context, R.string.edit_sign_dialog_title, new DialogHelper.MutilBottomBtn<>(R.string.edit_sign_signature, R.drawable.icon_system_quill_black, new HandwrittenSignClickHandler(editFragment, requireActivity, context)), new DialogHelper.MutilBottomBtn<>(R.string.edit_sign_album, R.drawable.icon_system_album_black, new HistoryItemClickAction(editFragment, 1)));
                        // As the edit page's sign sheet: closing it does nothing more.
                        multiButtonDialog.setOnDismissAction(new ViewFactory(3));
                    }
                }
                return multiButtonDialog;
        }
    }
}
