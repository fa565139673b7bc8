/*
 * Handles the entered name from a rename dialog on the history screen, asking the history fragment
 * to rename the captured item, and returns Unit to fit Kotlin's two-argument function type.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;


import unnamed.HistoryFragment2;
import unnamed.HistoryItem;

public final class HistoryRenameValidator implements Function2 {
    public final String $currentFileName;
    public final HistoryFragment2 this$0;
    public final HistoryItem $item;

    public HistoryRenameValidator(String str, HistoryFragment2 fragment2, HistoryItem historyItem) {
        this.$currentFileName = str;
        this.this$0 = fragment2;
        this.$item = historyItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditText inputView = (EditText) obj;
        // Both arguments are cast unchecked, so a wrong type throws ClassCastException before the
        // null checks run.
        String fileName = (String) obj2;
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Rename only when a non-empty name that differs from the current one was entered
        if (fileName.length() != 0 && !$currentFileName.equals(fileName)) {
            // The comparison is case-sensitive: with current name "scan", entering "Scan" renames,
            // while "scan" or "" does nothing.
            this$0.renameItem($item, fileName);
        }
        return Unit.INSTANCE;
    }
}
