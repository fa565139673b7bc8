/*
 * Click handler for the handwritten-signature choice in the OCR history sign dialog: it closes the
 * dialog, starts the signature check and opening in the fragment's lifecycle scope, and logs an
 * analytics click. The activity and context are captured when the handler is built and passed on
 * to that coroutine.
 */
package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AnalyticsLogger;
import com.obmeren.pdf.utils.DialogHelper;
import kotlin.jvm.functions.Function3;

public final class HandwrittenSignClickHandler implements Function3 {
    public final OCRHistoryItemEditFragment fragment;
    public final FragmentActivity activity;
    public final Context context;

    public HandwrittenSignClickHandler(OCRHistoryItemEditFragment fragment, FragmentActivity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TextView view = (TextView) obj;
        DialogHelper.MultiBtnBottomDialog bottomDialog = (DialogHelper.MultiBtnBottomDialog) obj3;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(view, "view");
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        // launch returns at once, so the analytics event is logged without waiting for the
        // signature check to finish, and the check is cancelled if the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> CheckSignatureAndOpenKt.checkSignatureAndOpen(activity, context, continuation));
        AnalyticsLogger.logEvent("signature_function", "click", "ocr_history_sign_dialog_choose_handwritten_click");
        return Unit.INSTANCE;
    }
}
