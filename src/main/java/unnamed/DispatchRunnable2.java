/*
 * Runs one of seventeen deferred actions chosen by kind, with first and second as that action's
 * two arguments. Each case casts the arguments to the types it needs, so a mismatched pair fails
 * with a ClassCastException only when run() executes. Any kind outside 0 to 16 runs the default
 * branch. The constructor takes the two arguments before kind.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.exoplayer2.d.g;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdf.function.export.ConvertFragment;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.ui.ShutterView;
import com.obmeren.pdf.ui.SplashActivity;

import java.util.Collection;
import java.util.concurrent.Future;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0 the first argument is the subject passed to the callback in second;
                // kind 1 reverses the roles and takes the callback first.
                final TaskPoster poster = (TaskPoster) this.first;
                ((ActionHandler.Callback) this.second).handle(poster);
                break;
            case 1:
                final Bitmap $reductionBitmap = (Bitmap) this.second;
                final BitmapCache.BitmapCallback callback = (BitmapCache.BitmapCallback) this.first;
                // A null callback drops the bitmap without error.
                if (callback != null) {
                    callback.onBitmapLoaded($reductionBitmap);
                    break;
                }
                break;
            // Kind 2 defers a completer swap on the control state to whichever thread runs this.
            case 2:
                ((Camera2ControlState) this.first).setCompleter((CallbackToFutureAdapter.Completer) this.second);
                break;
            case 3:
                ((CaptureFailureHandler) this.first).onCaptureFailed((CameraCaptureFailure) this.second);
                break;
            case 4:
                final Collection $captureConfigs = (Collection) this.second;
                final Camera2CameraImpl camera = (Camera2CameraImpl) this.first;
                // The control is captured before the call, so the finally block releases that same
                // control even if รม throws.
                final CaptureCallbacks cameraControl = camera.ภถ;
                try {
                    camera.รม($captureConfigs);
                    break;
                } finally {
                    cameraControl.release();
                }
            case 5:
                final ProviderList providerList = (ProviderList) this.first;
                final Provider2 provider = (Provider2) this.second;
                // While values is still null, each provider is queued in providers; after that,
                // each provider is resolved with get() at once, under the same lock, and its value
                // is added.
                synchronized (providerList) {
                    if (providerList.values == null) {
                        providerList.providers.add(provider);
                    } else {
                        providerList.values.add(provider.get());
                    }
                }
                break;
            case 6:
                final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.first;
                final InnerFuture $innerFuture = (InnerFuture) this.second;
                synchronized (worker.ภถ) {
                    // If ยฯ is set, the worker's future completes with a new
                    // ListenableWorker.Result.ue21 and the inner future is ignored; otherwise the
                    // worker's future follows the inner one.
                    if (worker.ยฯ) {
                        final SettableFuture<ListenableWorker.Result> future = worker.หธ;
                        future.set(new ListenableWorker.Result.ue21());
                    } else {
                        worker.หธ.setFuture($innerFuture);
                    }
                }
                break;
            case 7:
                final SpecialEffectsController.Operation $operation = (SpecialEffectsController.Operation) this.first;
                final DefaultSpecialEffectsController.TransitionEffect effect = (DefaultSpecialEffectsController.TransitionEffect) this.second;
                if (Log.isLoggable("FragmentManager", 2)) {
                    $operation.toString();
                }
                $operation.ษ(effect);
                break;
            case 8:
                final TaskCompletionSource source = (TaskCompletionSource) this.second;
                final CallableWrapper wrapper = (CallableWrapper) this.first;
                try {
                    // Any exception from call(), checked or not, becomes the task's failure
                    // instead of escaping run().
                    source.setResult(wrapper.call());
                } catch (Exception result) {
                    source.setException(result);
                }
                break;
            case 9:
                final FragmentRecord mFragment = (FragmentRecord) this.first;
                // ensureBackStackEntry runs before the mode is read. Mode 2 delivers a
                // ConvertFragment for the photo path, and any other mode delivers a
                // ReadingFragment with that mode.
                BaseFragment.ensureBackStackEntry(mFragment);
                final int mode = mFragment.mode;
                final String $photoPath = (String) this.second;
                if (mode == 2) {
                    ResultHandler.deliver(mFragment, ConvertFragment.ConvertFragmentFactory.newInstance($photoPath));
                    break;
                }
                ResultHandler.deliver(mFragment, ReadingFragment.Factory.newInstance(mode, 2, $photoPath));
                break;
            case 10:
                // Works like kind 0, except that the callback receives the ActionHolder's outer
                // registry.
                final CallbackRegistry registry = ((ActionHolder) this.first).outer;
                ((ActionHandler.Callback) this.second).handle(registry);
                break;
            case 11:
                ((ListenerHolder.PositionListener) this.first).onTypefaceLoaded((Typeface) this.second);
                break;
            case 12:
                // The second argument must itself be a ResultItem, because the ResultWrapper cast
                // does not convert it.
                final ResultItem item = (ResultItem) ((ResultWrapper) this.second);
                ((ResultConsumer) this.first).accept(item);
                break;
            case 13:
                final ShutterView view = (ShutterView) this.first;
                final Animator $animation = (Animator) this.second;
                // The animator starts only if the view is still animating when this runs;
                // otherwise it is dropped.
                if (view.animating) {
                    $animation.start();
                    break;
                }
                break;
            case 14:
                final SplashActivity activity = (SplashActivity) this.first;
                activity.enterNextPage();
                break;
            case 15:
                final androidx.camera.camera2.internal.ue2b session = (androidx.camera.camera2.internal.ue2b) this.first;
                final androidx.camera.camera2.internal.ue22 closedSession = (androidx.camera.camera2.internal.ue22) this.second;
                final androidx.camera.camera2.internal.ue2a repository = session.ม;
                // The session is removed from both ษ and ด while holding repository.ม, and
                // session.ฬ.ห is called only after that lock is released.
                synchronized (repository.ม) {
                    repository.ษ.remove(session);
                    repository.ด.remove(session);
                }
                session.ฬ.ห(closedSession);
                break;
            case 16:
                final ActionRecord $sessionCallbackRecord = (ActionRecord) this.first;
                final Future $deferredFuture = (InnerFuture) this.second;
                // When the record's future holds an AbstractFuture.ue21 state, the deferred future
                // is cancelled with interruption allowed.
                if ($sessionCallbackRecord.future.ย instanceof AbstractFuture.ue21) {
                    $deferredFuture.cancel(true);
                    break;
                }
                break;
            default:
                // Every other kind, including negative values, passes both arguments to g.a.ฬ.
                g.a.ฬ((g.a) this.first, (g) this.second);
                break;
        }
    }
}
