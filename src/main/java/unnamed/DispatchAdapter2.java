/*
 * Adapts one owner object to many callback interfaces at once. The constructor stores the owner
 * and a kind. attachCompleter and then switch on kind to decide how the owner is cast and used.
 * Every other callback ignores kind and casts the owner to a single fixed type, so the owner's
 * type must match the interface through which the instance is invoked, or a ClassCastException
 * follows. The two final fields are the only state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public final class DispatchAdapter2 implements CallbackToFutureAdapter.Resolver, ProviderCallback, ComponentLifecycle, Continuation, OnCompleteListener, ServiceRegistry.Registrar, RetryJobs.JobScheduler, p.a {
    /**
     * Every callback casts this to the type it expects, so it must be non-null wherever a branch
     * dereferences it.
     */
    public final Object owner;
    /**
     * Read only by attachCompleter (0, 1, anything else) and then (4, 7, anything else); values
     * without their own case take the default branch.
     */
    public final int kind;

    public DispatchAdapter2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The string returned here only serves as the future's descriptive tag. Kinds 0 and 1 hand the
     * completer to a task on the owner's executor, so the future completes later from that task.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0: {
                Camera2ControlState owner = (Camera2ControlState) this.owner;
                // getClass() throws NullPointerException at once for a null owner, before anything
                // is queued on the executor.
                owner.getClass();
                owner.executor.execute(new Camera2Task(owner, completer, 0));
                return "addCaptureRequestOptions";
            }
            case 1: {
                CaptureCallbacks owner = (CaptureCallbacks) this.owner;
                owner.getClass();
                owner.executor.execute(new TaskRunnable3(owner, completer, 1));
                return "triggerAePrecapture";
            }
            default: {
                androidx.camera.camera2.internal.ue24 owner = (androidx.camera.camera2.internal.ue24) this.owner;
                // The default branch does not schedule work; it stores the completer in the owner
                // and nothing in this method completes it. The tag embeds the owner's toString.
                owner.ยฯ = completer;
                StringBuilder sb = new StringBuilder("StartStreamingFuture[session=");
                sb.append(owner);
                sb.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * Logs "complete_true" or "complete_false" together with the task's exception, which is null
     * for a successful task.
     */
    @Override
    public void onComplete(Task task) {
        ScreenHost host = (ScreenHost) this.owner;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        ScreenHost.log$default(host, "complete_" + task.isSuccessful(), task.getException(), 4);
    }

    /**
     * Encodes the event to text with the shared encoder and returns its UTF-8 bytes; the owner is
     * only null-checked.
     */
    @Override
    public Object apply(Object obj) {
        SessionEvent value = (SessionEvent) obj;
        ((SessionConfigHolder) this.owner).getClass();
        SessionEvents.INSTANCE.getClass();
        String encode = SessionEvents.SESSION_EVENT_ENCODER.encode(value);
        Intrinsics.checkNotNullExpressionValue(encode, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        byte[] bytes = encode.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public void invoke(Object obj) {
        a.ดฤ((b.a) this.owner, (b) obj);
    }

    /**
     * Kinds 4 and 7 map the task's success to Boolean.TRUE or FALSE after side effects; the
     * default forwards the outcome to a TaskCompletionSource and returns null.
     */
    @Override
    public Object then(Task task) {
        boolean z;
        switch (kind) {
            case 4: {
                ConfigUpdate configUpdate = (ConfigUpdate) this.owner;
                configUpdate.getClass();
                if (task.isSuccessful()) {
                    PendingConfig pendingConfig = configUpdate.pending;
                    // The pending task is replaced by an already-finished task with a null result,
                    // under the same lock other code on this object may use.
                    synchronized (pendingConfig) {
                        pendingConfig.pendingTask = Tasks.forResult((Object) null);
                    }
                    FileStore fileStore = pendingConfig.store;
                    // The stored file is deleted under the store's lock, so it cannot interleave
                    // with other synchronized access to the same store.
                    synchronized (fileStore) {
                        fileStore.context.deleteFile(fileStore.fileName);
                    }
                    com.google.firebase.remoteconfig.internal.ue21 container = (com.google.firebase.remoteconfig.internal.ue21) task.getResult();
                    // A successful task with a null result still returns true, but no listener is
                    // notified.
                    if (container != null) {
                        JSONArray jSONArray = container.ด;
                        ConfigUpdateListener configUpdateListener = configUpdate.listener;
                        if (configUpdateListener != null) {
                            // A JSONException or AbtException from parsing is dropped, so the
                            // dispatcher below still runs even when the update listener gets
                            // nothing.
                            try {
                                configUpdateListener.onUpdate(ConfigUpdate.parseUpdate(jSONArray));
                            } catch (JSONException | AbtException unused) {
                            }
                        }
                        ConfigDispatcher configDispatcher = configUpdate.dispatcher;
                        configDispatcher.getClass();
                        try {
                            ConfigSnapshot parse = configDispatcher.parser.parse(container);
                            // Each listener gets its own runnable on the dispatcher's executor, so
                            // delivery is asynchronous. If parsing throws
                            // FirebaseRemoteConfigException, no listener is called.
                            for (ConfigListener alphaBarLayoutRunnable : configDispatcher.listeners) {
                                configDispatcher.executor.execute(new AlphaBarLayoutRunnable(alphaBarLayoutRunnable, parse, 7));
                            }
                        } catch (FirebaseRemoteConfigException unused2) {
                        }
                    }
                    // True reports only that the task succeeded, not whether any listener was
                    // reached.
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 7: {
                ((CacheHolder) this.owner).getClass();
                if (task.isSuccessful()) {
                    CacheFile cacheFile = (CacheFile) task.getResult();
                    cacheFile.getClass();
                    File file = cacheFile.getFile();
                    // Both branches only read the path, so the result is true whether or not the
                    // delete worked.
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                    }
                    z = true;
                } else {
                    task.getException();
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            default:
                boolean isSuccessful = task.isSuccessful();
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.owner;
                // A failed task whose getException() is null leaves the source unset.
                if (isSuccessful) {
                    taskCompletionSource.setResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.setException(task.getException());
                }
                return null;
        }
    }

    @Override
    public void bindTo(Provider2 provider2) {
        ((ComponentDefinition) provider2.get()).register((ComponentListener) this.owner);
    }

    @Override
    public Object runCleanUp() {
        // Returns whatever the owner's cleanUp returns, unchanged.
        return ((WorkDao) this.owner).cleanUp();
    }

    @Override
    public Object registerComponents(ComponentContainer componentContainer) {
        return FirebaseMessagingRegistrar.ต((QualifierKey) this.owner, componentContainer);
    }
}
