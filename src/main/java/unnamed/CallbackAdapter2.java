/*
 * Bundles several small callbacks into one class. Each instance holds two captured objects and a
 * kind code, and whichever interface method is called casts first and second to the types that
 * callback needs, so an instance must be built with objects that match the interface it is handed
 * to. Only invoke(Object) and attachCompleter read kind. The kind 3 branch of attachCompleter
 * builds the picture-taking future chain and creates a kind 2 instance, whose apply method is one
 * step of that chain.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfMode;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

public final class CallbackAdapter2 implements Continuation, OnCompleteListener, CompletionCallback, CallbackToFutureAdapter.Resolver, RetryJobs.JobScheduler, p.a, p.b {
    /**
     * In attachCompleter, 3 builds the capture chain, 4 publishes the completer and any other
     * value provides a surface. In invoke(Object), 7 selects one dispatch and any other value
     * selects the other.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackAdapter2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // One step of the capture chain. It records the capture result on the shared picture
        // state, which the later steps and the final callback also receive.
        androidx.camera.core.impl.ue29 captureResult = (androidx.camera.core.impl.ue29) obj;
        ImageCapture imageCapture = (ImageCapture) this.first;
        imageCapture.getClass();
        ImageCapture.ue2eue13 pictureState = (ImageCapture.ue2eue13) this.second;
        pictureState.ต = captureResult;
        // Only when the ยฯ flag is set, autofocus is ON_MANUAL_AUTO and its state is still
        // INACTIVE does it mark pictureState.ม and register an AfResultListener on the direct
        // executor.
        if (imageCapture.ยฯ && captureResult.ะ() == CameraCaptureMetaData$AfMode.ON_MANUAL_AUTO && pictureState.ต.ด() == CameraCaptureMetaData$AfState.INACTIVE) {
            pictureState.ม = true;
            imageCapture.ม().ษ().ะ(new AfResultListener(1), BillingClientBuilder.directExecutor());
        }
        // Mode 1 always runs the precapture, mode 0 only when the flash is required, mode 2 never.
        int flashMode = imageCapture.ฬส();
        if (flashMode != 0) {
            if (flashMode == 1) {
                pictureState.ษ = true;
                return imageCapture.ม().ต();
            }
            if (flashMode != 2) {
                throw new AssertionError(imageCapture.ฬส());
            }
        } else if (pictureState.ต.ฬ() == CameraCaptureMetaData$AeState.FLASH_REQUIRED) {
            pictureState.ษ = true;
            return imageCapture.ม().ต();
        }
        // This returns the shared ResolvedFutures placeholder instead of the camera future. For
        // example, mode 0 with an AE state other than FLASH_REQUIRED ends here with pictureState.ษ
        // still false.
        return ResolvedFutures.NullHolder.INSTANCE;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches pass first as b.a and the listener given in obj. Kind 7 forwards an ac
        // value through a.วว, and any other kind forwards a String through a.ปฐ.
        switch (this.kind) {
            case 7:
                ac value = (ac) this.second;
                b analyticsListener = (b) obj;
                a.วว((b.a) this.first, value, analyticsListener);
                return;
            default:
                String str = (String) this.second;
                b listener = (b) obj;
                a.ปฐ((b.a) this.first, str, listener);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // On success it stores the VersionInfo on the screen host and builds two log fields. On
        // failure it replaces the default ResultPair with one holding FALSE and the task's
        // exception.
        ScreenHost screenHost = (ScreenHost) this.first;
        Intrinsics.checkNotNullParameter(screenHost, "this$0");
        Function1 function1 = (Function1) this.second;
        Intrinsics.checkNotNullParameter(function1, "$callback");
        Intrinsics.checkNotNullParameter(task, "it");
        HashMap map = null;
        ResultPair resultPair = ResultPair.DEFAULT;
        if (task.isSuccessful()) {
            screenHost.versionInfo = (VersionInfo) task.getResult();
            Pair[] pairArr = new Pair[2];
            // The two codes are joined with "---", so 41 and 42 give "41---42".
            pairArr[0] = new Pair("availableVersionCode", AppContextHolder.getVersionCode() + "---" + ((VersionInfo) task.getResult()).versionCode);
            pairArr[1] = new Pair("updateAvailability", String.valueOf(((VersionInfo) task.getResult()).updateAvailability));
            map = kotlin.collections.MapsKt.hashMapOf(pairArr);
        } else {
            resultPair = new ResultPair(Boolean.FALSE, task.getException());
        }
        // On failure the key is "check_false" and map stays null. On success the default pair's
        // first value is used, and getException returns null for a successful task.
        ScreenHost.logResult("check_" + resultPair.first, task.getException(), map);
        function1.invoke(resultPair);
    }

    /**
     * Appends every element of second to the ConfigStore's pendingItems and returns null.
     */
    @Override
    public final Object onSuccess() {
        ((ConfigStore) this.first).pendingItems.addAll((Iterable) this.second);
        return null;
    }

    @Override
    public final Object then(Task task) {
        // Hands the finished task to the ConfigFetchHandler, passing 0L and second cast to a
        // HashMap.
        return ((ConfigFetchHandler) this.first).ม(task, 0L, (HashMap) ((Map) this.second));
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 3:
                ImageCapture imageCapture = (ImageCapture) this.first;
                ImageCapture.ue1e captureRequest = (ImageCapture.ue1e) this.second;
                imageCapture.ฑะ.ษ(new FailureHandler(completer, 7), BillingClientBuilder.backgroundExecutor());
                // Fresh state for this request, shared by every step below. Both flags start
                // false.
                ImageCapture.ue2eue13 pictureState = new ImageCapture.ue2eue13();
                pictureState.ต = new androidx.camera.core.impl.ue29.ue15();
                pictureState.ม = false;
                pictureState.ษ = false;
                AtomicReference atomicReference = imageCapture.หธ;
                // The current flash mode is recorded only if none is stored yet. This is done
                // under the reference's own monitor so that concurrent requests do not both write
                // it.
                synchronized (atomicReference) {
                    if (imageCapture.หธ.get() == null) {
                        imageCapture.หธ.set(imageCapture.ฬส());
                    }
                }
                // Without ยฯ and with a non-zero mode, the camera call is skipped and the chain
                // starts from the placeholder future.
                ListenableFuture NULL_VALUE = (!imageCapture.ยฯ && imageCapture.ฬส() != 0) ? ResolvedFutures.NullHolder.INSTANCE : imageCapture.ห.ด(new androidx.camera.core.ue20ue16(), 0L, null);
                ListenableFuture immediate = NULL_VALUE;
                CallbackAdapter2 callbackAdapter2 = new CallbackAdapter2(imageCapture, pictureState, 2);
                ExecutorService executorService = imageCapture.ฐพ;
                immediate.getClass();
                // The steps run in order on the ฐพ executor: apply (kind 2), SkuQueryHandler,
                // ResourceStore, then MultiCallback2 with the request. Each step waits for the
                // previous future.
                TransformedFuture transformed = Futures.transform(Futures.transform(immediate, callbackAdapter2, executorService), new SkuQueryHandler(imageCapture, pictureState, 1), imageCapture.ฐพ);
                ToastUtils toastUtils = new ToastUtils(10);
                ExecutorService executorService1 = imageCapture.ฐพ;
                ListenableFuture immediate3 = Futures.transform(transformed, new ResourceStore(toastUtils), executorService1);
                MultiCallback2 multiCallback2 = new MultiCallback2(imageCapture, captureRequest, 5);
                ExecutorService executorService2 = imageCapture.ฐพ;
                immediate3.getClass();
                TransformedFuture transformed2 = Futures.transform(immediate3, multiCallback2, executorService2);
                Futures.addCallback(transformed2, new androidx.camera.core.ue2eue13(imageCapture, pictureState, completer), imageCapture.ฐพ);
                // Cancel the capture chain when the caller cancels the returned future.
                FutureCanceller canceller = new FutureCanceller(transformed2, 9);
                DirectExecutor directExecutor = BillingClientBuilder.directExecutor();
                AbstractResolvableFuture cancellationFuture = completer.ษ;
                // The completer's future can be null, and then no cancellation hook is added.
                if (cancellationFuture != null) {
                    cancellationFuture.ะ(canceller, directExecutor);
                }
                return "takePictureInternal";
            // Stores the completer in the shared reference and returns second plus "-status" as
            // the tag, so "job" gives "job-status".
            case 4:
                ((AtomicReference) this.first).set(completer);
                return ((String) this.second) + "-status";
            default:
                // Hands the Surface to implementation.พ on the direct executor, with a callback
                // that wraps the completer. The tag names both the request and the surface.
                androidx.camera.view.ue2c implementation = (androidx.camera.view.ue2c) this.first;
                implementation.getClass();
                implementation.พ.ต((Surface) this.second, BillingClientBuilder.directExecutor(), new ProvideSurfaceCallback(completer, 1));
                return "provideSurface[request=" + implementation.พ + " surface=" + ((Surface) this.second) + "]";
        }
    }

    @Override // p.b
    public final void invoke(Object obj, m flags) {
        an value = (an) this.second;
        b listener = (b) obj;
        a.ฮณ((a) this.first, value, listener, flags);
    }
}
