/*
 * Click handler for a clip conflict dialog. It resumes a coroutine suspended on a ClipConflictType
 * choice with REPLACE, then dismisses the dialog, mirroring the cancel and confirm listeners.
 */
package com.obmeren.pdf.function.history;

import kotlin.coroutines.Continuation;
import android.app.Dialog;
import android.view.View;



public final class ReplaceConflictListener implements View.OnClickListener {

    public final Continuation<HistoryDataModel.ClipConflictType> continuation;
    public final Dialog dialog;

    public ReplaceConflictListener(Continuation<? super HistoryDataModel.ClipConflictType> continuation, Dialog dialog) {
        // The unchecked cast holds because this class only ever resumes the continuation with a
        // ClipConflictType.
        this.continuation = (Continuation<HistoryDataModel.ClipConflictType>) continuation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resume the continuation with REPLACE
        Object resultValue = HistoryDataModel.ClipConflictType.REPLACE;
        // A plain value that is not a Result failure counts as a successful result for resumeWith.
        continuation.resumeWith(resultValue);

        // Dismiss the dialog
        dialog.dismiss();
    }
}
