/*
 * Takes a new name string, publishes it to the fragment's nameLiveData, then has the history view
 * model refresh through updateData(false). If the view model field was never set, it throws an
 * uninitialized-property exception after the name has already been published.
 */
package com.obmeren.pdf.function.history.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class HistoryNameUpdateCallback implements Function1 {
    public final HistoryItemFragment2 fragment;

    public HistoryNameUpdateCallback(HistoryItemFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        HistoryItemFragment2 this$0 = this.fragment;
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // LiveData.setValue must be called on the main thread.
        this$0.nameLiveData.setValue(it);
        HistoryViewModel historyViewModel = this$0.historyViewModel;
        if (historyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
            throw null;
        }
        // Errors in the background refresh are only printed and are not passed back to the
        // caller.
        historyViewModel.updateData(false);
        return Unit.INSTANCE;
    }
}
