/*
 * Handles the Word choice in the share dialog: it dismisses the dialog if one was passed, turns on
 * the fragment's re-recognition UI, launches the fragment's ocr2Word coroutine with an error
 * handler bound to the same fragment, and logs an analytics click event.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obmeren.pdf.utils.CoroutineKtxKt;

import unnamed.AnalyticsLogger;
import unnamed.FragmentErrorHandler;
import unnamed.InputDialogs;
import unnamed.Mutator;

public final class OcrShareClickListener implements Mutator {

    public final BaseShareFragment fragment;

    public OcrShareClickListener(BaseShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        TextView view = (TextView) p1;
        // The second argument is never read; only the view and the dialog are used.
        InputDialogs.MultiButtonDialog dialog = (InputDialogs.MultiButtonDialog) p3;
        BaseShareFragment baseDocumentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseDocumentFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (dialog != null) {
            dialog.dismiss();
        }
        // The UI is switched on before the launch, so it is already showing while the coroutine
        // runs.
        baseDocumentFragment.toggleReRecognizeUi(true);
        // The trailing 1 is the Kotlin default mask marking the first optional argument as
        // omitted, so the null passed there is replaced by its default.
        CoroutineKtxKt.launchWithCatch$default(LifecycleOwnerKt.getLifecycleScope(baseDocumentFragment), null, new FragmentErrorHandler(baseDocumentFragment, 1), new BaseShareFragment$ocr2Word$2(baseDocumentFragment, null), 1);
        AnalyticsLogger.logEvent("function_click", "action", "share_dialog_choose_to_word_click");
        return Unit.INSTANCE;
    }
}
