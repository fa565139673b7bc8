/*
 * Callback for a button in a multi-button dialog: it closes the dialog, if one was given, then
 * starts the owning fragment's text export in that fragment's lifecycle scope. The first argument
 * must be a non-null TextView and the second, if not null, a MultiButtonDialog; the third is
 * ignored and the result is always Unit.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.InputDialogs;
import unnamed.Mutator;

/**
 * 导出文本 点击监听
 */
public final class ExportTextClickListener implements Mutator {
    public final BaseShareFragment owner;

    public ExportTextClickListener(final BaseShareFragment baseDocumentFragment) {
        owner = baseDocumentFragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // The casts run before the null checks, so an argument of the wrong type fails with
        // ClassCastException first.
        TextView view = (TextView) o;
        InputDialogs.MultiButtonDialog dialog = (InputDialogs.MultiButtonDialog) o2;
        BaseShareFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog is dismissed before the launch, so it is already gone while the export job
        // runs.
        kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new BaseShareFragment$exportText$1(fragment, false, null), 3);
        return Unit.INSTANCE;
    }
}
