/*
 * One class that implements several callback interfaces around a single target object. Each method
 * casts target to the type it needs, so an instance only works through the interface that matches
 * its target, and a mismatch throws ClassCastException. kind is read only by attachCompleter.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class WrappedCallback implements ListenerRegistrar, SuccessContinuation, AsyncOps.AsyncFunction, OnSuccessListener, ComponentFactory, ComponentLifecycle, CallbackToFutureAdapter.Resolver {
    // Selects which completer attachCompleter sets up.
    public final int kind;
    public final Object target;

    public WrappedCallback(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public ListenableFuture apply(Object object) {
        Void unused = (Void) object;
        return ((androidx.camera.view.ue21) this.target).ด.พ();
    }

    @Override
    public void onSuccess(Object obj) {
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.ue21 fetchResponse = (com.google.firebase.remoteconfig.internal.ue21) obj;
        ConfigFetchHandler.ue15 response = (ConfigFetchHandler.ue15) this.target;
        return Tasks.forResult(response);
    }

    @Override
    public void addListener(LogListener logListener) {
        ComponentRegistry componentRegistry = (ComponentRegistry) this.target;
        synchronized (componentRegistry) {
            if (componentRegistry.registrar instanceof DeferredListenerRegistrar) {
                componentRegistry.listeners.add(logListener);
            }
            componentRegistry.registrar.addListener(logListener);
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return RemoteConfigRegistrar.ต((QualifierKey) this.target, componentContainer);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 6:
                androidx.camera.camera2.internal.ue24 closingDeferrableSurface = (androidx.camera.camera2.internal.ue24) this.target;
                closingDeferrableSurface.อธ = completer;
                return "ClosingDeferrableSurfaceFuture[session=" + closingDeferrableSurface + "]";
            default:
                androidx.camera.view.TextureViewImpl textureViewImpl = (androidx.camera.view.TextureViewImpl) this.target;
                textureViewImpl.ย.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }
}
