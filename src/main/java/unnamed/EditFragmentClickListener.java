/*
 * Click listener for the edit screen's save flow, where the action type chosen at construction
 * decides what a click does. Type 0 opens the save-success dialog, and any other type runs the
 * share path described below.
 */
package unnamed;

import com.obmeren.pdf.ui.Navigation;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.edit.EditFragment;

public final class EditFragmentClickListener implements View.OnClickListener {
    public final int actionType;
    public final EditFragment fragment;

    public EditFragmentClickListener(EditFragment editFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = editFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The dialog is created fresh on every click and receives its mode through a
                // Bundle argument set to 0.
                SaveSuccessDialogFragment saveSuccessDialogFragment = new SaveSuccessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("sadnakjnde_efnken", 0);
                saveSuccessDialogFragment.setArguments(bundle);
                // requireActivity throws if the fragment is not attached, so this path needs an
                // attached fragment.
                FragmentActivity requireActivity = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                Navigation.showDialog(requireActivity, saveSuccessDialogFragment);
                return;
            // Any other type shares the saved PDF, clears the first entry flag, dismisses the save
            // dialog if shown and logs the share click.
            default:
                EditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                editFragment.sharePdf();
                editFragment.setFirstEntry(false);
                Dialog dialog = editFragment.getSaveDialog();
                // The save dialog may not exist yet, so it is dismissed only when present.
                if (dialog != null) {
                    dialog.dismiss();
                }
                AnalyticsLogger.logEvent("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_share_button_click");
                return;
        }
    }
}
