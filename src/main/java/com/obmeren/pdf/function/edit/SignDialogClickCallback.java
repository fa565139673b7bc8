/*
 * Click handler for the handwritten-signature option of the edit screen's multi-button bottom
 * dialog: it dismisses the dialog when one is passed, starts the sign action with the stored
 * fragment, activity and context, and logs the click. The clicked item's data is not used.
 */
package com.obmeren.pdf.function.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.utils.DialogHelper;

import unnamed.AnalyticsLogger;

public final class SignDialogClickCallback implements Function3<TextView, Object, DialogHelper.MultiBtnBottomDialog<Object>, Unit> {
    public final FragmentActivity activity;
    public final EditFragment fragment;
    public final Context context;

    public SignDialogClickCallback(EditFragment fragment2, FragmentActivity fragmentActivity, Context context) {
        this.fragment = fragment2;
        this.activity = fragmentActivity;
        this.context = context;
    }

    @Override
    public final Unit invoke(TextView view, Object data, DialogHelper.MultiBtnBottomDialog<Object> multiButtonDialog) {
        final EditFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        final FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // The clicked view must be non-null or this throws before the dialog is dismissed; a null
        // dialog is allowed and simply skipped.
        Intrinsics.checkNotNullParameter(view, "view");
        if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
        }
        EditFragmentSignActionKt.launchSignAction(fragment2, activity, context);
        AnalyticsLogger.log("signature_function", "click", "edit_sign_dialog_choose_handwritten_click");
        return Unit.INSTANCE;
    }
}
