/*
 * A single callback object that implements many unrelated callback interfaces, with two Object
 * slots holding the values each use captures. The kind field picks the body in apply, invoke and
 * onComplete; the other entry points have one body each and ignore kind. Its uses include building
 * one still-capture request per capture stage, forwarding player listener events, mapping SKU
 * details to subscription records, and handling review and messaging task completions. It also
 * processes a realtime config connection result, schedules a retry job and creates a component
 * instance. Callers must pair each kind with matching primary and secondary objects, since every
 * body casts them without checks.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.camera.core.ImageCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billing.compat.bean.SkuDetailsItem;
import com.android.billingclient.api.SkuDetails;
import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.applovin.impl.mediation.debugger.ui.a.d;
import com.applovin.impl.sdk.o;
import com.applovin.impl.sdk.utils.b;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class MultiCallback2 implements PurchaseCallback2, Continuation, OnCompleteListener,
        JobCallback, ComponentLifecycle, BindTarget.Listener, RetryJobs.JobScheduler, p.a,
        b.a {
    // selects which callback body runs for the shared entry points
    public final int kind;
    /**
     * First captured value. Its type depends on which interface method runs and, for the switched
     * methods, on kind.
     */
    public final Object primary;
    /**
     * Second captured value, cast by each body to the type that body expects.
     */
    public final Object secondary;

    /**
     * SKU-details form: kind 0, with the sku type fixed to "subs", which onPurchasesUpdated passes
     * back to the callback.
     */
    public MultiCallback2(SubscriptionSkuCallback callback) {
        this.kind = 0;
        this.primary = callback;
        this.secondary = "subs";
    }

    public MultiCallback2(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Component-factory form: kind 6, with the key in secondary and the extractor in primary, the
     * slot order createInstance relies on.
     */
    public MultiCallback2(String key, ComponentListProvider.Listener extractor) {
        this.kind = 6;
        this.secondary = key;
        this.primary = extractor;
    }

    /**
     * param is not read by either branch; the result depends only on kind and the two stored
     * objects.
     */
    @Override
    public ListenableFuture apply(Object param) {
        Object lp = this.primary;
        Object ls = this.secondary;
        switch (this.kind) {
            case 5: {
                // Kind 5: turns the capture request in secondary into one capture configuration
                // per stage and returns a future for all of them.
                ImageCapture capture = (ImageCapture) lp;
                ArrayList imageCaptureFutureList = new ArrayList<>();
                ArrayList captureConfigs = new ArrayList<>();
                CaptureProcessing processor = capture.ถย;
                String processTag = null;
                StageBundle stageList;
                if (processor != null) {
                    // When this flag is set, the default bundle is passed in and more than one
                    // stage is refused; otherwise null is passed and checked below.
                    if (capture.วว) {
                        stageList = capture.วว(CaptureStages.defaultBundle());
                        if (((CaptureStages.Default) stageList).captureStages.size() > 1) {
                            IllegalArgumentException error = new IllegalArgumentException(
                                    "Software JPEG not supported with CaptureBundle size > 1.");
                            return Futures.immediateFailedFuture(error);
                        }
                    } else {
                        stageList = capture.วว(null);
                    }

                    // A null bundle fails the future instead of issuing no requests.
                    if (stageList == null) {
                        IllegalArgumentException error = new IllegalArgumentException(
                                "ImageCapture cannot set empty CaptureBundle.");
                        return Futures.immediateFailedFuture(error);
                    }

                    // Example: with capture.รม equal to 3, a 4-stage bundle fails here and a
                    // 3-stage bundle passes.
                    if (((CaptureStages.Default) stageList).captureStages.size() > capture.รม) {
                        IllegalArgumentException error = new IllegalArgumentException(
                                "ImageCapture has CaptureStages > Max CaptureStage size");
                        return Futures.immediateFailedFuture(error);
                    }

                    // The accepted bundle goes to the processor, and its tag key is kept to label
                    // each request in the loop.
                    capture.ถย.setCaptureBundle(stageList);
                    processTag = capture.ถย.tagKey;
                } else {
                    // Without a processor only the default bundle is used, and it must have at
                    // most one stage.
                    stageList = capture.วว(CaptureStages.defaultBundle());
                    if (((CaptureStages.Default) stageList).captureStages.size() > 1) {
                        IllegalArgumentException error = new IllegalArgumentException(
                                "ImageCapture have no CaptureProcess set with CaptureBundle size > 1.");
                        return Futures.immediateFailedFuture(error);
                    }
                }

                for (androidx.camera.core.impl.ue1e captureStage : ((CaptureStages.Default) stageList).captureStages) {
                    androidx.camera.core.impl.ue2c.ue15 builder = new androidx.camera.core.impl.ue2c.ue15();
                    // Each stage's builder starts from the capture's template builder values and
                    // shared callbacks, then gets the capture's result callback added.
                    androidx.camera.core.impl.ue2c templateBuilder = capture.ตฝ;
                    builder.ษ = templateBuilder.ษ;
                    builder.ษ(templateBuilder.ม);
                    builder.ต(Collections.unmodifiableList(capture.ฬส.ฬ));
                    CaptureResultCallback resultCallback = capture.ผฮ;
                    builder.ต.add(resultCallback);
                    int addOption;
                    // When the CameraQuirks entry is registered, addOption is 0 and the option
                    // from request.ต is not set, while the option from request.ม is set in every
                    // case.
                    if ((CameraQuirks) DeviceQuirkRegistry.quirks.get(CameraQuirks.class) != null) {
                        androidx.camera.core.impl.ue15 option = androidx.camera.core.impl.ue2c.พ;
                        addOption = 0;
                    } else {
                        addOption = 1;
                    }
                    ImageCapture.ue1e request = (ImageCapture.ue1e) ls;
                    if (addOption != 0) {
                        androidx.camera.core.impl.ue15 option = androidx.camera.core.impl.ue2c.พ;
                        Integer value = request.ต;
                        builder.ม.ผฮ(option, value);
                    }
                    androidx.camera.core.impl.ue15 option = androidx.camera.core.impl.ue2c.ล;
                    Integer value = request.ม;
                    builder.ม.ผฮ(option, value);
                    // Stage-specific settings are applied after the shared template and request
                    // options.
                    builder.ษ(captureStage.ต().ม);
                    // Only with a processor: each request is tagged under the processor's tag key
                    // with its own stage's id, so results can be matched to stages.
                    if (processTag != null) {
                        Integer stageTag = captureStage.getId();
                        builder.ฬ.ต.put(processTag, stageTag);
                    }
                    builder.ม(capture.อฯ);
                    // Each stage gets its own adapter future, which receives the builder, the
                    // shared captureConfigs list and the stage, so all stages can be awaited
                    // together.
                    imageCaptureFutureList.add(CallbackToFutureAdapter.ต(
                            new CaptureFutureResolver(capture, builder, captureConfigs, captureStage)));
                }

                // captureConfigs is submitted only after every stage's adapter has been created in
                // the loop.
                capture.ม().ม(captureConfigs);
                CombinedListFuture allCaptures = new CombinedListFuture<>(
                        new ArrayList<>(imageCaptureFutureList), true, ExecutorProvider.directExecutor());
                IndexedFunction toResult = new IndexedFunction(14);
                DirectExecutor executor = ExecutorProvider.directExecutor();
                // The combined list future is mapped through IndexedFunction(14), and that mapped
                // future is what the caller receives.
                ListenableFuture result = Futures.transform(allCaptures, new FunctionAdapter(toResult), executor);
                return result;
            }
            default: {
                // Any other kind: secondary is a list passed with primary to a camera2 internal
                // helper, whose future is returned as is.
                ArrayList list = (ArrayList) ls;
                return androidx.camera.camera2.internal.ue24.ฐพ((androidx.camera.camera2.internal.ue24) lp,
                        list);
            }
        }
    }

    @Override
    public void invoke(Object value) {
        switch (this.kind) {
            // Kinds 10 and 11 pass a stored event argument, and any other kind passes a stored
            // Exception, together with primary and the listener to the matching static forwarder.
            case 10: {
                e eventArg = (e) this.secondary;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) value;
                a.ผฮ((com.applovin.exoplayer2.a.b.a) this.primary, eventArg, listener);
                return;
            }
            case 11: {
                am eventArg = (am) this.secondary;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) value;
                a.ฑฑ((com.applovin.exoplayer2.a.b.a) this.primary, eventArg, listener);
                return;
            }
            default: {
                Exception error = (Exception) this.secondary;
                com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) value;
                a.อฯ((com.applovin.exoplayer2.a.b.a) this.primary, error, listener);
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Ignores kind: primary is the ad unit and secondary the SDK object, and the activity must
        // be the debugger detail type since it is cast.
        Object adUnit = this.primary;
        o sdk = (o) this.secondary;
        MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
        d.ม((com.applovin.impl.mediation.debugger.b.a.a) adUnit, sdk, detailActivity);
    }

    @Override
    public void onComplete(Task task) {
        Object lp = this.secondary;
        Object rp = this.primary;
        switch (this.kind) {
            // Kind 3: the task's outcome is ignored, and the messaging service in primary is
            // called with the Intent held in secondary.
            case 3: {
                int unused = EnhancedIntentService.ภถ;
                ((EnhancedIntentService) rp).ต((Intent) lp);
                return;
            }
            default: {
                JobHandle handle = (JobHandle) rp;
                Intrinsics.checkNotNullParameter(handle, "this$0");
                Function1 function1 = (Function1) lp;
                Intrinsics.checkNotNullParameter(function1, "$callback");
                Intrinsics.checkNotNullParameter(task, "it");
                task.toString();
                ResultPair result;
                // A successful task stores its ReviewInfo on the handle before the callback sees
                // SUCCESS; a failed one yields FALSE paired with the task's exception.
                if (task.isSuccessful()) {
                    handle.reviewInfo = (ReviewInfo) task.getResult();
                    result = ResultPair.SUCCESS;
                } else {
                    result = new ResultPair<>(Boolean.FALSE, task.getException());
                }
                function1.invoke(result);
                return;
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores both kind and the incoming task; the connection task held in secondary is the
        // one inspected.
        com.google.firebase.remoteconfig.internal.ue14 realtime = (com.google.firebase.remoteconfig.internal.ue14) this.primary;
        Task connectionTask = (Task) this.secondary;
        HttpURLConnection httpConnection = null;
        Integer responseCode = null;
        try {
            // A failed connection task becomes an IOException, so it takes the same path as a
            // failed request: caught, with responseCode still null.
            if (!connectionTask.isSuccessful()) {
                throw new IOException(connectionTask.getException());
            }
            // The flag is set only while the connection is being handled and is cleared in finally
            // for every outcome.
            synchronized (realtime) {
                realtime.ม = true;
            }
            httpConnection = (HttpURLConnection) connectionTask.getResult();
            int code = httpConnection.getResponseCode();
            responseCode = code;
            // Only status 200 sets the state to 8 and hands the connection on; any other code goes
            // straight to the finally block.
            if (code == 200) {
                synchronized (realtime) {
                    realtime.ษ = 8;
                }
                realtime.ภถ.ด(com.google.firebase.remoteconfig.internal.ue29.ฬ, 0);
                realtime.ย(httpConnection).ษ();
            }
        } catch (IOException e) {
            // connection failures are handled by the cleanup below
        } finally {
            // The connection is passed to cleanup even when it is null because the task failed.
            com.google.firebase.remoteconfig.internal.ue14.ม(httpConnection);
            synchronized (realtime) {
                realtime.ม = false;
            }
            // A null code always counts as retryable; otherwise the static ด decides. Retryable
            // outcomes record the current time through ร.
            boolean retryable = responseCode == null
                    || com.google.firebase.remoteconfig.internal.ue14.ด(responseCode);
            if (retryable) {
                realtime.ร(new Date(realtime.ฮณ.currentTimeMillis()));
            }
            // Example: a non-retryable 403 reports the body read from the error stream, and any
            // other non-retryable non-200 code reports the generic message. A 200 or any retryable
            // outcome calls ล instead.
            if (!retryable && responseCode.intValue() != 200) {
                String message = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        responseCode);
                String errorMessage = responseCode.intValue() == 403
                        ? com.google.firebase.remoteconfig.internal.ue14.ฬ(httpConnection.getErrorStream()) : message;
                realtime.พ(new FirebaseRemoteConfigServerException(responseCode.intValue(), errorMessage,
                        FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR));
            } else {
                realtime.ล();
            }
        }
        // The result is always an already-completed task with a null value, whatever happened
        // above.
        return Tasks.forResult(null);
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.ue15 billingResult, ArrayList list) {
        String skuType = (String) this.secondary;
        Intrinsics.checkNotNullParameter(skuType, "$skuType");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only code 0 with a non-null list counts as success; anything else, including 0 with a
        // null list, reports the error mapped from the code.
        int responseCode = billingResult.ต;
        BillingError error = BillingError.fromCode(responseCode);
        BillingManager.SkuDetailsCallback callback = (BillingManager.SkuDetailsCallback) this.primary;
        if (responseCode == 0 && list != null) {
            // Each SkuDetails becomes a SkuDetailsItem and then a SubscriptionInfo, keeping list
            // order.
            ArrayList subscriptions = new ArrayList<>(ListUtils2.sizeOf(list));
            for (SkuDetails details : (ArrayList<SkuDetails>) list) {
                Intrinsics.checkNotNull(details);
                SkuDetailsItem item = SkuDetailsItem.ue15.ม(details);
                subscriptions.add(new SubscriptionInfo(item));
            }
            // A null callback drops both the result and the error without notice.
            if (callback != null) {
                callback.onSkuDetails(skuType, subscriptions);
            }
        } else if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void bindTo(BindTarget target) {
        // The target argument is not passed on; the image stored in primary is bound to the
        // listener stored in secondary.
        androidx.camera.core.ue30ue2d image = (androidx.camera.core.ue30ue2d) this.primary;
        ((BindTarget.Listener) this.secondary).bindTo(image);
    }

    @Override
    public Object get() {
        // Schedules the stored RetryJob on the config store's scheduler and returns whatever
        // schedule returns.
        return ((ConfigStore) this.primary).scheduler
                .schedule((Job) (RetryJob) this.secondary);
    }

    @Override
    public Object createInstance(ComponentContainer componentContainer) {
        // Looks up the Context from the container, lets the extractor derive a value from it, and
        // pairs that value with the stored key.
        Context context = componentContainer.get(Context.class);
        String value = ((ComponentListProvider.Listener) this.primary).extract(context);
        return new ComponentMarker((String) this.secondary, value);
    }
}
