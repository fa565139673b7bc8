/*
 * Runs one of two actions on a ReadingFragment, chosen by kind. Kind 0 builds a multi-button
 * dialog titled for editing a signature, with one button for drawing a signature and one for
 * picking from the album, and returns it. That needs both a context and an activity, so a fragment
 * lacking either yields null rather than a dialog. Every other kind dismisses the dialog found in
 * the fragment's signDialog, if it holds one, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zalratec.pdf.function.read.ReadingFragment;
import com.zalratec.pdf.function.read.SignDialogItemClickListener;

import pdf.document.scanner.pro.R;

public final class SignDialogInvoker implements Function0 {
    /**
     * 0 builds the dialog; any other value dismisses.
     */
    public final int kind;
    public final ReadingFragment fragment;

    public SignDialogInvoker(ReadingFragment readingFragment, int i) {
        this.kind = i;
        this.fragment = readingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReadingFragment readingFragment = this.fragment;
                // Throws a NullPointerException naming this$0 if the fragment is null.
                Intrinsics.checkNotNullParameter(readingFragment, "this$0");
                Context context = readingFragment.getContext();
                // Stays null when the fragment has no context or no activity, which is then the
                // value returned.
                InputDialogs.MultiButtonDialog alertDialog = null;
                if (context != null) {
                    FragmentActivity activity = readingFragment.getActivity();
                    if (activity != null) {
                        // The signature button's listener gets the fragment, activity and context,
                        // while the album button's listener gets only the fragment.
                        alertDialog = new InputDialogs.MultiButtonDialog(context, 
                        R.string.edit_sign_dialog_title, 
                        new InputDialogs.MultiButton(R.string.edit_sign_signature, R.drawable.icon_system_quill_black, new SignDialogItemClickListener(readingFragment, activity, context)), 
                        new InputDialogs.MultiButton(R.string.edit_sign_album, R.drawable.icon_system_album_black, new SignAlbumClickListener(readingFragment)));
                        // ContentChangeDialogFactory is created with 4 and runs when the dialog is
                        // dismissed.
                        alertDialog.dismissCallback = new ContentChangeDialogFactory(4);
                    }
                }
                return alertDialog;
            default:
                ReadingFragment readingFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(readingFragment2, "this$0");
                // The value is cast to MultiButtonDialog, so anything else stored there throws
                // ClassCastException.
                InputDialogs.MultiButtonDialog value = (InputDialogs.MultiButtonDialog) readingFragment2.signDialog.getValue();
                // If signDialog holds null, nothing is dismissed and Unit is still returned.
                if (value != null) {
                    value.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
