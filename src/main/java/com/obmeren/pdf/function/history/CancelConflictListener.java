package com.obmeren.pdf.function.history;

import kotlin.coroutines.Continuation;
import android.app.Dialog;
import android.view.View;



/**
 * Resolves a suspended conflict prompt with CANCEL when its button is tapped.
 */
public final class CancelConflictListener implements View.OnClickListener {

    public final Continuation<HistoryDataModel.ClipConflictType> continuation;
    public final Dialog dialog;

    /**
     * The continuation must be resumed at most once, so only one of the dialog's buttons may
     * resume it.
     */
    public CancelConflictListener(Continuation<? super HistoryDataModel.ClipConflictType> continuation, Dialog dialog) {
        this.continuation = (Continuation<HistoryDataModel.ClipConflictType>) continuation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resume the continuation with CANCEL; a successful Result is passed as the value itself
        Object resultValue = HistoryDataModel.ClipConflictType.CANCEL;
        // The continuation is resumed before the dialog is dismissed, so the waiting coroutine
        // gets its answer even if dismissal triggers other callbacks.
        continuation.resumeWith(resultValue);

        // Dismiss the dialog
        dialog.dismiss();
    }
}
