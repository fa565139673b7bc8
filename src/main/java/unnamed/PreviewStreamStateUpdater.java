/*
 * Delivers one camera-state result to a preview stream observer, skipping delivery if the observer
 * wrapper is no longer active. An error cancels the observer's pending future and sets the stream
 * to IDLE. Closing or released states set IDLE and, when the observer's flag is set, clear the
 * flag and cancel the future. Opening or open states, only while the flag is clear, start a future
 * chain and set the flag, so later open states do not start another chain.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class PreviewStreamStateUpdater implements Runnable {
    public final StateObservable.ObserverWrapper stateHolder;
    public final StateObservable.Result stateResult;

    public PreviewStreamStateUpdater(StateObservable.ObserverWrapper observerWrapper, StateObservable.Result result) {
        this.stateHolder = observerWrapper;
        this.stateResult = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StateObservable.ObserverWrapper observerWrapper = this.stateHolder;
        // The active check runs on each delivery, so a result queued before the observer was
        // removed is discarded.
        if (!observerWrapper.active.get()) {
            return;
        }
        StateObservable.Result result = this.stateResult;
        Throwable th = result.error;
        StateObserver stateObserver = observerWrapper.observer;
        if (th == null) {
            if (th == null) {
                androidx.camera.view.ue21 streamObserver = (androidx.camera.view.ue21) stateObserver;
                streamObserver.getClass();
                CameraInternal.State state = (CameraInternal.State) result.value;
                // CLOSING, CLOSED, RELEASING and RELEASED count as shut down. Any state outside
                // this group and the open group leaves the observer untouched.
                if (state == CameraInternal.State.CLOSING || state == CameraInternal.State.CLOSED || state == CameraInternal.State.RELEASING || state == CameraInternal.State.RELEASED) {
                    streamObserver.ต(PreviewView.StreamState.IDLE);
                    if (streamObserver.ฬ) {
                        streamObserver.ฬ = false;
                        Future future = streamObserver.ะ;
                        if (future != null) {
                            // cancel(false) does not interrupt a running step. The reference is
                            // cleared so a later shutdown does not cancel it again.
                            future.cancel(false);
                            streamObserver.ะ = null;
                        }
                    }
                } else if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN || state == CameraInternal.State.PENDING_OPEN) && !streamObserver.ฬ) {
                    // The stream is first reported IDLE, and then the chain runs: the resolver
                    // future, a WrappedCallback transform, then a ResourceStore transform. All run
                    // on the direct executor, so each step runs on the thread that completed the
                    // previous one.
                    streamObserver.ต(PreviewView.StreamState.IDLE);
                    // The same list is handed to the resolver and to the final callback, so both
                    // see the same collected items.
                    ArrayList arrayList = new ArrayList();
                    CameraInfoRef cameraInfo = streamObserver.ต;
                    FutureChain chain = FutureChain.from(CallbackToFutureAdapter.getFuture(new StreamStartResolver(streamObserver, cameraInfo, arrayList)));
                    ChainedFuture chainedFuture = Futures.transformAsync(chain, new WrappedCallback(streamObserver, 4), BillingClientBuilder.directExecutor());
                    Futures.addCallback(streamObserver.ะ = Futures.transformAsync(chainedFuture, new ResourceStore(new FailureHandler(streamObserver, 9)), BillingClientBuilder.directExecutor()), new StreamStateCallback(streamObserver, arrayList, cameraInfo), BillingClientBuilder.directExecutor());
                    streamObserver.ฬ = true;
                }
            } else {
                throw new IllegalStateException("Result contains an error. Does not contain a value.");
            }
        } else {
            // On error the pending future is cancelled and the stream reported IDLE, while the
            // observer's flag is left as it was.
            th.getClass();
            androidx.camera.view.ue21 failedObserver = (androidx.camera.view.ue21) stateObserver;
            Future future2 = failedObserver.ะ;
            if (future2 != null) {
                future2.cancel(false);
                failedObserver.ะ = null;
            }
            failedObserver.ต(PreviewView.StreamState.IDLE);
        }
    }
}
