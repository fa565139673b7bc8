/*
 * Handles a button click in a multi-button bottom dialog on the edit page; the action is fixed at
 * construction by index. Index 0 dismisses the dialog, leaves the edit page, sets a stored flag
 * and posts a SignTextEvent with the PDF file name and the collected signature texts. Any other
 * index dismisses the dialog, opens the image picker and logs an analytics event. The second
 * argument of invoke is never read.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.utils.DialogHelper;

public final class EditFragmentClickHandler implements Function3 {
    /**
     * Chooses the action: 0 for the leave-and-post branch, any other value for the album branch.
     */
    public final int index;
    public final EditFragment editFragment;

    public EditFragmentClickHandler(EditFragment editFragment, int index) {
        this.index = index;
        this.editFragment = editFragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int action = this.index;
        TextView view = (TextView) first;
        // The dialog may be null; then only the dismissal is skipped.
        DialogHelper.MultiBtnBottomDialog dialog = (DialogHelper.MultiBtnBottomDialog) third;
        switch (action) {
            case 0:
                {
                    EditFragment fragment = this.editFragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(view, "view");

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // A non-empty itemName pops the back stack through the edit page's own entry
                    // (named by its class), back to the page that opened it; an empty name uses
                    // BaseFragment.ensureBackStackEntry.
                    if (!Intrinsics.areEqual(fragment.getItemName(), "")) {
                        String name = EditFragment.class.getName();
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        // Popping after the state is saved throws IllegalStateException, so the
                        // pop is skipped then; the flag and the event below are still set.
                        if (fragmentManager == null || !fragmentManager.isStateSaved()) {
                            FragmentManager currentManager = fragment.getFragmentManager();
                            if (currentManager != null) {
                                currentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                        }
                    } else {
                        BaseFragment.ensureBackStackEntry(fragment);
                    }

                    // Runs in both back-stack cases, so observers of the live data get the event
                    // even when no pop happened.
                    PrefsHelper.getPreferences().putBoolean("kskdfkdwekgjdfwjenv", true);
                    AnalyticsTracker.Instances.flagStore.getLiveData("sbgitonmn_qyeiut")
                        .setValue(new SignTextEvent(fragment.getPdfFileName(), EditFragment.collectSignTexts(fragment.editBeans)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Fragment fragment = this.editFragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(view, "view");

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // requireActivity throws if the fragment is not attached, so this branch
                    // relies on the dialog being shown from an attached fragment.
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    DocUtilsKt.launchImagePicker(activity);
                    AnalyticsLogger.log("signature_function", "click", "edit_sign_dialog_choose_album_click");
                    return Unit.INSTANCE;
                }
        }
    }
}
