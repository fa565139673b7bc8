package com.obmeren.pdf.function.gallery;

import unnamed.DelayedTask;
import unnamed.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlinx.coroutines.BuildersKt;

import pdf.document.scanner.pro.R;

import unnamed.ResultCallback;
import unnamed.AppContextHolder;
import unnamed.MultiCallback;

/**
 * Handles the result of the storage or media permission request that RecentFragment makes in
 * onCreate.
 */
public final class RecentFragmentPermissionCallback implements ResultCallback {
    public final RecentFragment fragment;

    public RecentFragmentPermissionCallback(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        // The contract delivers a Boolean here, and unboxing throws if it is null.
        boolean isGranted = (Boolean) obj;
        RecentFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isGranted) {
            RecentFragment$initData$1 initData = new RecentFragment$initData$1(this$0, null);
            // Loading is re-run after the grant, because the load in onViewCreated may have run
            // before permission existed.
            BuildersKt.launch$default(this$0.coroutine, null, null, initData, 3);
        } else {
            String string = this$0.getResources().getString(R.string.tips_ration_read);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Context context = AppContextHolder.appContext;
            // The denial toast uses the application context, so it does not need the fragment to
            // be attached.
            EventBus.dispatch(new DelayedTask(0L, 1, MultiCallback.newRunnable(context, context, string)));
        }
    }
}
