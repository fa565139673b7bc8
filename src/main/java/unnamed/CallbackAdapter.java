/*
 * Adapts one object to several unrelated callback interfaces. Each callback method casts the
 * stored target to the type that callback needs and forwards to it, so an instance only works for
 * the callbacks that match the target it was built with, and a mismatch fails with
 * ClassCastException. Only attachCompleter and then read kind; the other methods ignore it.
 * Completer callbacks schedule work on an executor and return a label, then either parses a
 * registration reply bundle or counts down a latch, and the crash-report hook wires listeners
 * between an analytics bridge and a component registry.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.c.i;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.i.k;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchView;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Shared callback; kind selects the behaviour for callbacks that serve several uses.
public final class CallbackAdapter implements WindowInsetsHelper.Listener, CallbackToFutureAdapter.Resolver, Continuation, DeferredCallback, OnCompleteListener, p.a, i.a {

    /**
     * Branch selector: attachCompleter treats 1 as the control-state case and any other value as
     * CameraX shutdown; then treats 3 as the registration reply and any other value as the latch
     * case.
     */
    public final int kind;

    /**
     * Receiver of every callback; its runtime type must match the callback and kind in use.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        a.ฤภ((b.a) this.target, (b) obj);
    }

    @Override
    public void onComplete(Task task) {
        ((com.google.firebase.messaging.ue29.ue15) this.target).ม.trySetResult(null);
    }

    @Override
    public void releaseOutputBuffer(i buffer) {
        c_2.ต((c_2) this.target, (k) buffer);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1: {
                Camera2ControlState camera2ControlState = (Camera2ControlState) this.target;
                // getClass() throws a NullPointerException here when the target is null, before
                // any work is scheduled.
                camera2ControlState.getClass();
                CompleterTask completerTask = new CompleterTask(camera2ControlState, completer, 2);
                camera2ControlState.executor.execute(completerTask);
                // The string only labels the future; the completer is resolved later by the
                // scheduled task.
                return "clearCaptureRequestOptions";
            }
            default: {
                CameraX cameraX = (CameraX) this.target;
                // Queues the shutdown task while holding the CameraX lock, so it does not
                // interleave with other blocks that lock the same object.
                synchronized (CameraX.ฤ) {
                    CameraX.ยฯ.ะ(new androidx.camera.core.ue14(cameraX, completer), ExecutorProvider.getExecutor());
                    return "CameraX shutdown";
                }
            }
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        SearchView.ะ((SearchView) this.target, insets);
        // Returns the insets it received without replacing them.
        return insets;
    }

    @Override
    public Object then(Task task) {
        try {
            switch (this.kind) {
                case 3: {
                    RegistrationRpc target = (RegistrationRpc) this.target;
                    target.getClass();

                    // getResult(IOException.class) rethrows an IOException the task failed with as
                    // it is, rather than wrapping it.
                    BaseBundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // The token comes from registration_id, else from unregistered. Only when both
                    // are missing is error read: an empty value gives INSTANCE_ID_RESET, any other
                    // value becomes the message, and a missing key gives SERVICE_NOT_AVAILABLE.
                    String token = bundle.getString("registration_id");
                    if (token == null) {
                        token = bundle.getString("unregistered");
                        if (token == null) {
                            String error = bundle.getString("error");
                            if ("".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return token;
                }
                default:
                    ((CountDownLatch) this.target).countDown();
                    return null;
            }
        } catch (Throwable thrown) {
            // rethrow lets the IOExceptions above escape unchanged even though then declares no
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public void collectCrashReports(DeferredValue deferred) {
        ComponentRegistry componentRegistry = (ComponentRegistry) this.target;
        componentRegistry.getClass();
        AnalyticsBridge analytics = (AnalyticsBridge) deferred.get();
        ConnectorEventLogger logger = new ConnectorEventLogger(analytics);
        AnalyticsEventForwarder analyticsEventForwarder = new AnalyticsEventForwarder();
        // Tries a first registration and falls back to the "crash" name only when that returns
        // null. If both return null, nothing is wired.
        ListenerHandle handle = analytics.registerListener("", analyticsEventForwarder);
        if (handle == null) {
            handle = analytics.registerListener("crash", analyticsEventForwarder);
        }
        if (handle != null) {
            AdViewImpl adViewImpl = new AdViewImpl();
            AnalyticsEventLatch analyticsEventLatch = new AnalyticsEventLatch(logger, TimeUnit.MILLISECONDS);
            // Locking the registry keeps the listener scan and the replacement of registrar and
            // scheduler together against other blocks that lock it.
            synchronized (componentRegistry) {
                Iterator it = componentRegistry.listeners.iterator();
                // Each pass overwrites wrapped, so after the loop it holds the last registry
                // listener, or keeps its initial value when the list is empty.
                while (it.hasNext()) {
                    adViewImpl.wrapped = (StringCallback) it.next();
                }
                // The forwarder and the registry share the same two objects: adViewImpl as default
                // listener and registrar, the latch as clx listener and scheduler.
                analyticsEventForwarder.defaultListener = adViewImpl;
                analyticsEventForwarder.clxListener = analyticsEventLatch;
                componentRegistry.registrar = adViewImpl;
                componentRegistry.scheduler = analyticsEventLatch;
            }
        }
    }
}
