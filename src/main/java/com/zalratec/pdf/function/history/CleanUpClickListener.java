/*
 * Handles the confirm button of the history clean-up dialog. It first clicks the dialog's cancel
 * button, then asks the history model to clean up the single item that HistoryItemActionListener
 * stored in fragment.pendingItem just before the dialog was shown.
 */
package com.zalratec.pdf.function.history;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.Collections;

import unnamed.HistoryDataModel2;
import unnamed.ListItem;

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
        // The cancel button's own handler runs first, whatever it does, and only after it does the
        // clean-up start.
        this.button.performClick();
        final ListItem<?> pendingItem = fragment.pendingItem;
        // With no pending item nothing is cleaned up; pendingItem is not reset here, so it keeps
        // holding the last item.
        if (pendingItem != null) {
            final HistoryDataModel2 historyDataModel = fragment.historyDataModel;
            if (historyDataModel != null) {
                // The job runs under the model's scope, so it is cancelled when the model is
                // cleared, and the handler keeps a failure from crashing the app.
                historyDataModel.cleanUp(Collections.singletonList(pendingItem));
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
                throw null;
            }
        }
    }
}
