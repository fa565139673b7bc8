package com.obmeren.pdf.function.history;

import kotlin.coroutines.Continuation;
import android.app.Dialog;
import android.view.View;



/**
 * Resolves a suspended conflict prompt with CONFIRM when its button is tapped.
 */
public final class ConfirmConflictListener implements View.OnClickListener {

    public final Continuation<HistoryDataModel.ClipConflictType> continuation;
    public final Dialog dialog;

    public ConfirmConflictListener(Continuation<? super HistoryDataModel.ClipConflictType> continuation, Dialog dialog) {
        // The unchecked cast is safe because the continuation only receives ClipConflictType
        // values.
        this.continuation = (Continuation<HistoryDataModel.ClipConflictType>) continuation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resume the continuation with the CONFIRM result
        // Note: Result.constructor-impl is the compiler equivalent of Kotlin's Result.success when returning a value
        this.continuation.resumeWith(HistoryDataModel.ClipConflictType.CONFIRM);
        
        // Dismiss the dialog
        this.dialog.dismiss();
    }
}
