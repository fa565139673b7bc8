/*
 * Handles messages posted to a Handler owned by a CaptureFragment. Only a message whose what is
 * 1001 and whose obj is a String starts any work, and that work hands the string to
 * handlePhotoSaved in a coroutine. Every message returns true, matched or not, so none falls
 * through to the Handler's own handleMessage.
 */
package com.obmeren.pdf.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class CaptureMessageCallback implements Handler.Callback {
    /**
     * Fragment whose lifecycle scope runs the save handling; it is set once, at construction.
     */
    public final CaptureFragment fragment;

    public CaptureMessageCallback(CaptureFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        CaptureFragment captureFragment = this.fragment;
        Intrinsics.checkNotNullParameter(captureFragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "msg");
        // Any other what is still consumed, by returning true, and is never passed on.
        if (message.what != 1001) {
            return true;
        }
        Object obj = message.obj;
        // A non-String obj, including null, becomes null here and is dropped by the check below.
        String str = obj instanceof String ? (String) obj : null;
        if (str == null) {
            return true;
        }
        // Launched in the fragment's lifecycle scope, so the work stops with the fragment. The
        // payload is the path of a picture just saved.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(captureFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PhotoSavedHandlerKt.handlePhotoSaved(captureFragment, str, continuation));
        return true;
    }
}
