/*
 * Handles the answer to the image-read permission request made by RecentFragment. A grant runs
 * initData again on the fragment's scope, and a refusal shows a short toast from the application
 * context.
 */
package com.obmeren.pdf.function.gallery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import pdf.document.scanner.pro.R;

import androidx.activity.result.ActivityResultCallback;
import android.widget.Toast;
import unnamed.AppContextHolder;

public final class RecentFragmentPermissionCallback implements ActivityResultCallback {
    public final RecentFragment fragment;

    public RecentFragmentPermissionCallback(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The permission contract delivers a boxed Boolean.
        boolean isGranted = (Boolean) obj;
        RecentFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isGranted) {
            // Runs on the same scope as the initial load in onViewCreated, so both share its
            // dispatcher and error handler.
            Function2<CoroutineScope, Continuation<? super Unit>, Object> initData = (scope, continuation) -> RecentFragmentKt.initData(this$0, continuation);
            BuildersKt.launch(this$0.coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, initData);
        } else {
            // Fragment.getResources needs the fragment to be attached, and throws otherwise.
            String string = this$0.getResources().getString(R.string.tips_ration_read);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Context context = AppContextHolder.appContext;
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }
}
