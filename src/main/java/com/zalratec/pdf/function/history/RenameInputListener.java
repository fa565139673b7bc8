/*
 * Runs when the rename dialog returns. It takes the edit field and the entered name and asks the
 * fragment's HistoryDataModel2 to rename the given result to that name.
 */
package com.zalratec.pdf.function.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import unnamed.ExportResult;
import unnamed.HistoryDataModel2;

public final class RenameInputListener implements Function2 {
    public final HistoryFragment fragment;
    public final ExportResult bean;

    public RenameInputListener(final HistoryFragment fragment, final ExportResult bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments arrive untyped: the first must be an EditText and the second the entered name
        // as a String, and both must be non-null.
        final EditText editText = (EditText)o;
        final String fileName = (String)o2;
        final HistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(editText, "<unused var>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        final HistoryDataModel2 historyDataModel = fragment.historyDataModel;
        if (historyDataModel != null) {
            final ExportResult bean = this.bean;
            Intrinsics.checkNotNullParameter(bean, "bean");
            // The name is passed on as typed; no trimming or checks happen here.
            historyDataModel.rename(bean, fileName);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mHistoryDataModel");
        throw null;
    }
}
