/*
 * One class serving several callback interfaces; each method unpacks the three stored objects into
 * a fixed static call, and kind matters only in onClick. stopPreviewStream detaches a stream
 * observer from a preview. It clears the shared reference if it still holds that observer, cancels
 * the observer's pending future and unregisters it from the camera's state observable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$1;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.h;
import com.applovin.exoplayer2.l.p;
import com.applovin.impl.mediation.debugger.ui.d.c;
import com.applovin.impl.mediation.debugger.ui.d.d;
import com.applovin.impl.sdk.o;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final /* synthetic */ class DispatchingCallback2 implements androidx.camera.view.ue14.ue15, ValueCallback, p.a, d.a {
    /**
     * Read only by onClick: 3 picks the first handler, any other value the second.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;

    public /* synthetic */ DispatchingCallback2(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        List list = (List) obj;
        return androidx.camera.camera2.internal.ue24.อธ((androidx.camera.camera2.internal.ue24) this.first,
                (CameraDevice) this.second, (CameraConfig) this.third);
    }

    @Override
    public final void invoke(Object obj) {
        a.สบ((b.a) this.first, (ad) this.second, (h) this.third, (b) obj);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a source, c cell) {
        switch (this.kind) {
            case 3:
                com.applovin.impl.mediation.debugger.ui.a.c.ต((com.applovin.impl.mediation.debugger.ui.a.c) this.first,
                        (o) this.second, (com.applovin.impl.mediation.debugger.b.a.a) this.third, source, cell);
                break;
            default:
                com.applovin.impl.mediation.debugger.ui.a.d.ษ((com.applovin.impl.mediation.debugger.ui.a.d) this.first,
                        (List) this.second, (o) this.third, source, cell);
                break;
        }
    }

    public void stopPreviewStream() {
        PreviewView$1 previewCallback = (PreviewView$1) this.first;
        androidx.camera.view.ue21 streamObserver = (androidx.camera.view.ue21) this.second;
        CameraInternal cameraInternal = (CameraInternal) this.third;
        AtomicReference atomicReference = previewCallback.this$0.ฮณ;
        while (true) {
            // Clear the reference only if it still points at this observer; a different observer
            // stored there is left in place.
            if (atomicReference.compareAndSet(streamObserver, null)) {
                streamObserver.ต(PreviewView.StreamState.IDLE);
                break;
            } else if (atomicReference.get() != streamObserver) {
                break;
            }
        }
        Future future = streamObserver.ะ;
        if (future != null) {
            // false lets a running task finish instead of interrupting it; the field is then
            // cleared so a later stop finds nothing pending.
            future.cancel(false);
            streamObserver.ะ = null;
        }
        StateObservable observable = cameraInternal.ด();
        // Removal and deactivation happen under the map's lock, and the RemoveObserverRunnable is
        // handed to the shared executor. A null entry means the observer was already gone, so
        // nothing is scheduled.
        synchronized (observable.observers) {
            StateObservable.ObserverEntry entry = (StateObservable.ObserverEntry) observable.observers.remove(streamObserver);
            if (entry != null) {
                entry.active.set(false);
                ExecutorProvider.getExecutor().execute(new RemoveObserverRunnable(observable, entry));
            }
        }
    }
}
