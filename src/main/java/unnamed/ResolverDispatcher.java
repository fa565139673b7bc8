/*
 * Dispatches one of several callbacks selected by variant, with two untyped values whose meaning
 * depends on that variant. As a player event listener it passes the first and second values with
 * the listener to a static helper. As an image consumer it applies a stored crop rectangle and
 * forwards the image. As a future resolver it starts camera initialisation, stores a completer for
 * cancellation, or schedules a zoom change, and returns a debug label.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.m.o;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ResolverDispatcher implements CallbackToFutureAdapter.Resolver, androidx.camera.core.ue2a.ue15, p.a {
    public final int variant;
    public final Object first;
    public final Object second;

    public ResolverDispatcher(Object obj, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public void invoke(Object obj) {
        switch (this.variant) {
            // Variants 4 and 5 and the default each expect a different type for the second value;
            // a mismatch throws ClassCastException.
            case 4:
                ak akValue = (ak) this.second;
                b.a eventTime = (b.a) this.first;
                a.ด(eventTime, akValue, (b) obj);
                return;
            case 5:
                o oValue = (o) this.second;
                b.a eventTime2 = (b.a) this.first;
                a.ธต(eventTime2, oValue, (b) obj);
                return;
            default:
                e eValue = (e) this.second;
                b.a eventTime3 = (b.a) this.first;
                a.ลฤ(eventTime3, eValue, (b) obj);
                return;
        }
    }

    @Override // androidx.camera.core.ue2a.ue15
    public void ต(CropImageProxy imageProxy) {
        androidx.camera.core.ue2a cropHolder = (androidx.camera.core.ue2a) this.first;
        Rect rect = cropHolder.ส;
        // A missing crop rectangle leaves the image's existing crop unchanged before it is
        // forwarded to the next consumer.
        if (rect != null) {
            imageProxy.setCropRect(rect);
        }
        ((androidx.camera.core.ue2a.ue15) this.second).ต(imageProxy);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = this.variant;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                Executor executor = ((CameraX) obj).ด;
                // The start time is taken before the task is queued, so any delay on the executor
                // counts toward the elapsed time.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new androidx.camera.core.ue2c((CameraX) obj, (Context) obj2, executor, completer, elapsedRealtime));
                return "CameraX initInternal";
            case 2:
                ((AtomicReference) obj).set(completer);
                // Builds a debug label from the second value and the "-cancellation" suffix.
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) obj2, "-cancellation");
            default:
                ZoomController zoomController = (ZoomController) obj;
                zoomController.getClass();
                // The zoom work runs on the controller's executor, which completes the future with
                // the result object.
                zoomController.executor.execute(new ZoomRatioTask(2, zoomController, completer, (CameraCallbackResult) obj2));
                return "setZoomRatio";
        }
    }
}
