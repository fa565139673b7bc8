/*
 * A no-argument Kotlin callback bound to an EditFragment; caseId picks what invoke does. Case 0
 * shows a SaveSuccessDialogFragment over the fragment's activity and returns Unit. Any other id
 * builds an ErrorDialog filled with the OCR recognition-language tip strings. That dialog's
 * callback is a new case-0 instance of this class, so the callback leads into the save-success
 * path. When the fragment has no context, invoke returns null instead of a dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.ui.Navigation;

import pdf.document.scanner.pro.R;

public final class EditFragmentLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 shows the save-success dialog, and every other value,
     * negatives included, builds the error dialog.
     */
    public final int caseId;
    public final EditFragment fragment;

    public EditFragmentLambda(EditFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                SaveSuccessDialogFragment dialogFragment = new SaveSuccessDialogFragment();
                Bundle bundle = new Bundle();
                // Passes 0 under this argument key for the dialog fragment to read.
                bundle.putInt("sadnakjnde_efnken", 0);
                dialogFragment.setArguments(bundle);
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // case 0 must run only while it is attached.
                FragmentActivity activity = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                Navigation.showDialog(activity, dialogFragment);
                return Unit.INSTANCE;
            }
            default: {
                EditFragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Context context = host.getContext();
                ErrorDialog errorDialog;
                // A detached fragment has a null context; no dialog is built and the caller
                // receives null.
                if (context != null) {
                    errorDialog = new ErrorDialog(context);
                    String title = host.getString(R.string.tips_ocr_recognition_language_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    errorDialog.setTitle(title);
                    String message = host.getString(R.string.tips_ocr_recognition_language_desc);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    errorDialog.setMessage(message);
                    String buttonText = host.getString(R.string.tips_ocr_recognition_language_btn);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    errorDialog.setButtonText(buttonText);
                    // Chains to case 0, so this dialog's callback shows the save-success dialog.
                    errorDialog.callback = new EditFragmentLambda(host, 0);
                } else {
                    errorDialog = null;
                }
                return errorDialog;
            }
        }
    }
}
