package com.zalratec.pdf.function.history;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import unnamed.ExceptionHandlerElement;
import unnamed.HistoryDataModel2;
import unnamed.HistoryItem;
import unnamed.NetworkUtils;

/**
 * Confirm button of the clean-up dialog; it closes the dialog through the cancel button, then
 * deletes the pending item.
 */
public final class CleanUpClickListener implements View.OnClickListener {
    public final Button button;
    public final HistoryFragment fragment;

    public CleanUpClickListener(final Button button, final HistoryFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(this.button, "$btnCancel");
        final HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clicking cancel reuses the dialog's dismiss path before the work starts.
        this.button.performClick();
        final HistoryItem pendingItem = fragment.pendingItem;
        // With no pending item the dialog only closes and nothing is deleted.
        if (pendingItem != null) {
            final HistoryDataModel2 historyDataModel = fragment.historyDataModel;
            if (historyDataModel != null) {
                // The job runs on the main dispatcher under the model's scope, so it is cancelled
                // when the model is cleared, and the handler keeps a failure from crashing the
                // app.
                kotlinx.coroutines.ue21.ม(ViewModelKt.getViewModelScope(historyDataModel), Dispatchers.getMain().plus(new ExceptionHandlerElement(CoroutineExceptionHandler.ue15.ย)), null, new HistoryDataModel$cleanUp$2(historyDataModel, NetworkUtils.selectionOf(pendingItem), null), 2);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
                throw null;
            }
        }
    }
}
