/*
 * Handles a click on the handwritten-signature button of the sign dialog. It first dismisses the
 * dialog. It then hands a ReadingFragment$signDialog$2$multiBtnBottomDialog$1$1 task, built from
 * the stored activity and context, to kotlinx.coroutines.ue21.ม together with the fragment's
 * lifecycle scope. Finally it logs an analytics click event. The three fields are set once in the
 * constructor and read again on each invoke.
 */
package com.zalratec.pdf.function.read;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.Mutator;
import unnamed.AnalyticsLogger;
import unnamed.InputDialogs;

// Click on the "handwritten signature" option of the sign bottom dialog
public final class SignDialogItemClickListener implements Mutator {
    public final Context context;
    public final FragmentActivity activity;
    public final ReadingFragment fragment;

    public SignDialogItemClickListener(ReadingFragment fragment, FragmentActivity fragmentActivity, Context context) {
        this.fragment = fragment;
        this.activity = fragmentActivity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TextView textView = (TextView) obj;
        // The view argument must be a non-null TextView: a wrong type fails the cast, and null
        // fails the check below. The dialog argument may be null, in which case nothing is
        // dismissed.
        InputDialogs.MultiButtonDialog multiButtonDialog = (InputDialogs.MultiButtonDialog) obj3;
        ReadingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(textView, "view");
        if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
        }
        kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new ReadingFragment$signDialog$2$multiBtnBottomDialog$1$1(activity, context, null), 3);
        AnalyticsLogger.log("signature_function", "click", "edit_sign_dialog_choose_handwritten_click");
        return Unit.INSTANCE;
    }
}
