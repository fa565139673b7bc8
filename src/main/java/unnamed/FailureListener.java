/*
 * One callback class serves several asynchronous APIs, with the constructor's kind and target
 * object selecting the behavior. onFailure and attachCompleter switch on kind. onSuccess, then,
 * timeUsToTargetTime and commitContent ignore kind and cast target directly, so each instance
 * works only for the callback whose target type it was built with; otherwise a ClassCastException
 * follows. onSuccess chains further work by registering a new kind-2 instance on another task.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.e.a_2;
import com.applovin.exoplayer2.e.p;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FailureListener implements CallbackToFutureAdapter.Resolver, OnSuccessListener, SuccessContinuation, OnFailureListener, a_2.d {
    /**
     * Selects the branch in onFailure (4 versus every other value) and in attachCompleter (0, 1,
     * or every other value).
     */
    public final int kind;
    public final Object target;

    public FailureListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter((TextRecognitionTask) this.target, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                // When no callback is set, the error is dropped. The message is read but not
                // passed on, and onError receives no arguments.
                ImageSources.OcrResultCallback ocrResultCallback = ((TextRecognitionTask) this.target).listener;
                if (ocrResultCallback == null) {
                    return;
                }
                exc.getMessage();
                ocrResultCallback.onError();
                return;
            default:
                // Every kind other than 4 expects a ScreenHost target, only null-checks it, and
                // discards the message.
                Intrinsics.checkNotNullParameter((ScreenHost) this.target, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                exc.getMessage();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        CloudMessage cloudMessage = (CloudMessage) obj;
        com.google.firebase.messaging.ue15 messagingStore = FirebaseMessaging.ห;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        firebaseMessaging.getClass();
        // A null message is ignored. Otherwise receipt is logged from its intent, and the proxied
        // notification data task gets a fresh kind-2 listener on the messaging instance's
        // executor.
        if (cloudMessage != null) {
            MessageAnalytics.logReceived(cloudMessage.getIntent());
            Task proxiedNotificationData = firebaseMessaging.ด.ษ.getProxiedNotificationData();
            FailureListener failureListener = new FailureListener(firebaseMessaging, 2);
            proxiedNotificationData.addOnSuccessListener(firebaseMessaging.พ, failureListener);
        }
    }

    @Override
    public final Task then(Object obj) {
        Void unused = (Void) obj;
        RemoteConfig remoteConfig = (RemoteConfig) this.target;
        Task fetchedTask = remoteConfig.fetchedCache.get();
        Task activatedTask = remoteConfig.activatedCache.get();
        // whenAllComplete resolves once both cached tasks finish, whether or not either failed.
        // The continuation on the config executor then receives both tasks so it can inspect their
        // outcomes.
        return Tasks.whenAllComplete((Task<?>[]) new Task[]{fetchedTask, activatedTask}).continueWithTask(remoteConfig.executor, new ContinuationAdapter(remoteConfig, fetchedTask, activatedTask));
    }

    @Override
    public final long timeUsToTargetTime(long j2) {
        long j3;
        // Delegates the time conversion to the target.
        j3 = ((p) this.target).a(j2);
        return j3;
    }

    public final boolean commitContent(CommittedContent committedContent, int i2, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+ with bit 1 set in the flags, permission is requested first. If that throws,
        // the content is rejected with false before any view sees it.
        if (sdkInt >= 25 && (i2 & 1) != 0) {
            try {
                committedContent.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) committedContent.impl.getInputContentInfo();
            // The caller's bundle is copied rather than modified, and the content info is then
            // added under the androidx extra key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        CommittedContent.Impl impl = committedContent.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ReceivedContent.Builder builder;
        // API 31+ uses the platform builder. Older versions fill a compat builder's clip and
        // source fields directly; both paths use source 2.
        if (sdkInt >= 31) {
            builder = new ReceivedContent.PlatformBuilder(clipData, 2);
        } else {
            ReceivedContent.CompatBuilder compatBuilder = new ReceivedContent.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when the receive call on the target view hands back null.
        return ViewSupport.performReceiveContent((View) this.target, builder.build()) == null;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CaptureSession captureSession = (CaptureSession) this.target;
                // The check runs under the session lock, so a second release attempt fails the
                // state check instead of overwriting the first completer.
                synchronized (captureSession.ต) {
                    Checks.checkState("Release completer expected to be null", captureSession.ฮณ == null);
                    captureSession.ฮณ = completer;
                    // The returned string is the future's debug label, which
                    // CallbackToFutureAdapter uses in its toString.
                    return "Release[session=" + captureSession + "]";
                }
            case 1:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                synchronized (deferrableSurface.ต) {
                    // Unlike kind 0, this branch overwrites any earlier completer without
                    // checking.
                    deferrableSurface.ด = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            default:
                ImageProcessingReader imageProcessingReader = (ImageProcessingReader) this.target;
                synchronized (imageProcessingReader.lock) {
                    imageProcessingReader.closeCompleter = completer;
                }
                return "ProcessingImageReader-close";
        }
    }
}
