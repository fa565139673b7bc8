/*
 * Runs the same steps as ExportTextClickListener: it dismisses the optional MultiButtonDialog,
 * then launches the owner fragment's text-export coroutine in that fragment's lifecycle scope. The
 * first argument must be a non-null TextView, the third is ignored, and Unit is returned once the
 * job is launched, not when it finishes.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.InputDialogs;
import unnamed.Mutator;

public final class ExportTextInvoker implements Mutator {
    public final BaseShareFragment owner;

    public ExportTextInvoker(BaseShareFragment baseDocumentFragment) {
        this.owner = baseDocumentFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A wrong argument type fails here with ClassCastException, before the null checks below.
        TextView textView = (TextView) obj;
        InputDialogs.MultiButtonDialog multiButtonDialog = (InputDialogs.MultiButtonDialog) obj2;
        BaseShareFragment baseDocumentFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseDocumentFragment, "this$0");
        Intrinsics.checkNotNullParameter(textView, "view");
        if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
        }
        // Launched rather than awaited, so the click returns at once and the job ends with the
        // fragment's lifecycle.
        kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(baseDocumentFragment), null, null, new BaseShareFragment$exportText$1(baseDocumentFragment, false, null), 3);
        return Unit.INSTANCE;
    }
}
