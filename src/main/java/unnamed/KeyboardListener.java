/*
 * Lets one small object stand in for many unrelated callback interfaces, with each method casting
 * target to the type that callback needs. Methods with a switch pick their behaviour by type; the
 * others ignore type entirely. A method called on an instance built with an unsuitable target
 * fails with ClassCastException. Nothing is shared between calls beyond the two final fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.h.s;
import com.applovin.exoplayer2.h.u;
import com.applovin.exoplayer2.m.m;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Executor;

// One class serving many callbacks; "type" selects which wrapped target a switch-based method acts on.
public final class KeyboardListener implements CallbackToFutureAdapter.Resolver, ComponentLifecycle, KeyboardWatcher.KeyboardWatcherListener, OnCompleteListener, OnFailureListener, ImageCapture.ue25.ue21, ImageReaderProxy.OnImageAvailableListener, RetryJobs.JobScheduler, Continuation, m.b.a, s.a {
    public final int type;
    public final Object target;

    /**
     * The argument order is target first, then type.
     */
    public KeyboardListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.applovin.exoplayer2.h.s.a
    public s createProgressiveMediaExtractor() {
        // Casts target to l and returns what u.a.ต builds from it.
        return u.a.ต((l) this.target);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Type 4 expects a SkuQueryRequest target; every other type expects an Intent.
        switch (this.type) {
            case 4:
                SkuQueryRequest skuQueryRequest = (SkuQueryRequest) this.target;
                Intrinsics.checkNotNullParameter(skuQueryRequest, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // Only the string forms of the result, or of the result and the exception, are
                // computed; nothing is stored or returned.
                if (task.isSuccessful()) {
                    Objects.toString(task.getResult());
                } else {
                    Object result2 = task.getResult();
                    Exception exception = task.getException();
                    Objects.toString(result2);
                    Objects.toString(exception);
                }
                return;
            default:
                // The Intent is launched whatever the task outcome, without reading the task.
                IntentLauncher.launch((Intent) this.target);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.m.m.b.a
    public final void onDefaultDisplayChanged(Display display) {
        // Forwards the new display together with target to m.ต.
        m.ต((m) this.target, display);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        ScreenHost screenHost = (ScreenHost) this.target;
        Intrinsics.checkNotNullParameter(screenHost, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // Only the message is read; the failure goes no further.
        exception.getMessage();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Bridges one Task into a TaskCompletionSource. A success copies the result, a failure
        // copies the exception, and a task that ends with neither, such as a cancelled one, leaves
        // the source untouched. The try calls return false instead of throwing when the source is
        // already complete, and the method always returns null.
        if (task.isSuccessful()) {
            ((TaskCompletionSource) this.target).trySetResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            return null;
        } else {
            ((TaskCompletionSource) this.target).trySetException(task.getException());
            return null;
        }
    }

    public final void animateTranslation(boolean z) {
        View view = (View) this.target;
        // Passing true lifts the view by half its height, so a 400 px view moves to translationY
        // -200; passing false returns it to 0. Both animate over 250 ms.
        float height = z ? (-view.getHeight()) / 2.0f : 0.0f;
        view.animate().setDuration(250L).translationY(height).start();
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        FrameProcessor frameProcessor = (FrameProcessor) this.target;
        // Processing runs while holding frameProcessor.mLock, so it cannot overlap other code
        // synchronized on that lock.
        synchronized (frameProcessor.mLock) {
            frameProcessor.processImage(imageReaderProxy);
        }
    }

    @Override
    public Object get() {
        // Type 8 returns the ResultHolder's result; any other type clears the ConfigStore's store
        // and returns null.
        switch (this.type) {
            case 8:
                return ((ResultHolder) this.target).getResult();
            default:
                ((ConfigStore) this.target).store.clear();
                return null;
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Builds the instance from the container using the Context, the AppInstance persistence
        // key, the set of HeartbeatSink, a provider of UserAgentSource, and the Executor qualified
        // by target, which must be a QualifiedType.
        return new com.google.firebase.heartbeatinfo.ue15(componentContainer.get(Context.class),
                componentContainer.get(AppInstance.class).getPersistenceKey(),
                componentContainer.setOf(QualifiedType.unqualified(HeartbeatSink.class)),
                componentContainer.getProvider(UserAgentSource.class), (Executor) componentContainer.getInstance((QualifiedType) this.target));
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string is the debug tag that CallbackToFutureAdapter attaches to the
        // future.
        switch (this.type) {
            case 0:
                {
                    CaptureCallbacks captureCallbacks = (CaptureCallbacks) this.target;
                    // Type 0 hands the completer to a SignUpdateRunnable run on the
                    // captureCallbacks executor, so the future completes from that work rather
                    // than here.
                    SignUpdateRunnable signUpdateRunnable = new SignUpdateRunnable(captureCallbacks, completer, 0);
                    captureCallbacks.executor.execute(signUpdateRunnable);
                    return "triggerAf";
                }
            default:
                {
                    SameThreadExecutor executor = InstancePreloader.directExecutor();
                    PendingFuture future = (PendingFuture) this.target;
                    // Other types link target's outcome to the completer through a direct
                    // executor, and the tag embeds the future's toString.
                    FutureCallbacks.propagate(false, future, completer, executor);
                    return "nonCancellationPropagating[" + future + "]";
                }
        }
    }
}
