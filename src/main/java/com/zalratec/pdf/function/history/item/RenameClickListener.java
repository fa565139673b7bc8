/*
 * Applies a name typed in the fragment's rename dialog: it dismisses the dialog, takes the typed
 * text (or the input's hint when ue29.อธ returns true for it), writes that name back to the input
 * and to the fragment's name LiveData, copies the shown current name onto the shared current PDF,
 * and launches a coroutine on the IO dispatcher with that PDF.
 */
package com.zalratec.pdf.function.history.item;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmeren.pdf.function.pdf.PdfDocument;

import unnamed.CoroutineScopeHolder;

public final class RenameClickListener implements View.OnClickListener {
    public final HistoryItemFragment fragment;
    public final EditText inputView;

    public RenameClickListener(HistoryItemFragment fragment, EditText inputView) {
        this.fragment = fragment;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View v) {
        HistoryItemFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = inputView;
        Intrinsics.checkNotNullParameter(editText, "$inputView");

        Dialog dialog = (Dialog) fragment.renameDialog.getValue();
        if (dialog != null) {
            dialog.dismiss();
        }
        editText.clearFocus();
        String trim = editText.getText().toString();
        if (kotlin.text.ue29.อธ(trim)) {
            trim = inputView.getHint().toString();
        }
        inputView.setText(trim, TextView.BufferType.EDITABLE);
        fragment.nameLiveData.setValue(trim);
        // secondName is read from the mCurrentName view rather than from trim; if that view was
        // never set, the uninitialized-property error is thrown.
        PdfDocument pdf = HistoryItemFragment.currentPdf;
        if (pdf != null) {
            TextView currentName = fragment.mCurrentName;
            if (currentName != null) {
                pdf.secondName = currentName.getText().toString();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentName");
                throw null;
            }
        }

        // currentPdf is read again here, so the IO coroutine starts only if the static field is
        // still set at this point.
        pdf = HistoryItemFragment.currentPdf;
        if (pdf != null) {
            kotlinx.coroutines.ue21.ม(CoroutineScopeHolder.scope, Dispatchers.getIO(), null, new HistoryItemFragment$renameDialog$2$1$4$1$1$1(pdf, null), 2);
        }
    }
}
