package com.obmeren.pdf.function.history.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;
import android.widget.TextView;



/**
 * Finishes a rename with the name the dialog hands over, and saves it in the background; an empty
 * name (the dialog's cancel) renames nothing.
 */
public final class RenameCompleteCallback implements Function2 {
    public final HistoryItemFragment2 fragment;

    public RenameCompleteCallback(HistoryItemFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HistoryItemFragment2 this$0 = this.fragment;
        EditText inputView = (EditText) obj;
        String fileName = (String) obj2;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        String newFileName = fileName;
        if (newFileName.isEmpty()) {
            return Unit.INSTANCE;
        }
        // The trimmed copy is written back as editable text, so the view and the LiveData hold the
        // same value.
        inputView.setText(newFileName, TextView.BufferType.EDITABLE);
        this$0.nameLiveData.setValue(newFileName);
        // Runs on the application-wide scope, so the rename continues even if the fragment is
        // destroyed.
        HistoryItemJobs.completeRename(newFileName);
        return Unit.INSTANCE;
    }
}
