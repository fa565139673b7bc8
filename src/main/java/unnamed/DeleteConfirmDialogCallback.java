/*
 * Fills in a delete-confirmation dialog for a HistoryFragment. It sets the title, detail text and
 * both button labels from string resources. The cancel button dismisses the fragment's dialog, the
 * done button goes to a CleanUpClickListener, and the method returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.pdf.function.history.CleanUpClickListener;
import com.zalratec.pdf.function.history.HistoryFragment;

import pdf.document.scanner.pro.R;

public final class DeleteConfirmDialogCallback implements DrawCallback {
    public final HistoryFragment fragment;

    public DeleteConfirmDialogCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object title, Object detail, Object cancel, Object done) {
        TextView textView = (TextView) title;
        TextView textView2 = (TextView) detail;
        Button button = (Button) cancel;
        Button button2 = (Button) done;
        HistoryFragment historyFragment = this.fragment;
        // Each check throws if its value is null, so a missing fragment or view stops the setup
        // before any text is set.
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        Intrinsics.checkNotNullParameter(textView, "titleView");
        Intrinsics.checkNotNullParameter(textView2, "detailTextView");
        Intrinsics.checkNotNullParameter(button, "btnCancel");
        Intrinsics.checkNotNullParameter(button2, "btnDone");
        textView.setText(ResourceUtils.getString(R.string.edit_delete));
        textView2.setText(ResourceUtils.getString(R.string.history_project_delete_tips));
        button.setText(ResourceUtils.getString(R.string.cancel));
        // Cancel closes the dialog. Confirm goes to CleanUpClickListener, which also receives the
        // cancel button.
        button.setOnClickListener(v -> {
            Dialog dialog = historyFragment.dialog.getValue();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        button2.setText(ResourceUtils.getString(R.string.edit_del));
        button2.setOnClickListener(new CleanUpClickListener(button, historyFragment));
        return Unit.INSTANCE;
    }
}
