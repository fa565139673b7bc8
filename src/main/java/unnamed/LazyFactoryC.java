/*
 * Lets a share fragment build its dialogs, or run its first-show step, on demand through one
 * Function0. The kind given to the constructor fixes which branch invoke takes. Each call builds
 * new objects from the fragment's current context. Both dialog branches return null while the
 * fragment has no context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.ExportTextInvoker;

import pdf.document.scanner.pro.R;

// Builds the value selected by kind: the export dialog, the first-show action or the delete confirmation dialog.
public final class LazyFactoryC implements Function0 {
    public final int kind;
    public final BaseShareFragment owner;

    public LazyFactoryC(BaseShareFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BaseShareFragment base = owner;
                Context context = base.getContext();
                InputDialogs.MultiButtonDialog multiButtonDialog = null;
                if (context != null) {
                    // The export dialog holds a single button: the export-as-text label and icon,
                    // two actions, and an ExportTextInvoker bound to this fragment.
                    InputDialogs.MultiButton[] multiButtonArr = new InputDialogs.MultiButton[1];
                    SubscribeAction subscribeAction = new SubscribeAction(1);
                    ExportTxtPremiumAction exportTxtPremiumAction = new ExportTxtPremiumAction(context, 1);
                    multiButtonArr[0] = new InputDialogs.MultiButton<>(R.string.edit_export_txt, R.drawable.icon_system_text, subscribeAction, exportTxtPremiumAction, new ExportTextInvoker(base));
                    multiButtonDialog = new InputDialogs.MultiButtonDialog<>(context, R.string.edit_export, multiButtonArr);
                }
                return multiButtonDialog;
            }
            case 1: {
                BaseShareFragment base = owner;
                // Returns Unit so that this side-effect-only branch still meets the Function0
                // contract.
                base.onFirstShow();
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, so it builds the delete dialog.
            default: {
                Fragment fragment = owner;
                Context context = fragment.getContext();
                InputDialogs.DeleteConfirmDialog deleteConfirmDialog = null;
                if (context != null) {
                    InputDialogs.DeleteConfirmDialog deleteConfirmDialog2 = new InputDialogs.DeleteConfirmDialog(context);
                    // The callback is set before the dialog is returned, so the dialog's result
                    // goes to a ShareLauncher bound to this fragment.
                    deleteConfirmDialog2.dialogCallback = new ShareLauncher(fragment, 0);
                    deleteConfirmDialog = deleteConfirmDialog2;
                }
                return deleteConfirmDialog;
            }
        }
    }
}
