/*
 * Turns a capture-result check into a future. When CallbackToFutureAdapter calls attachCompleter,
 * the stored checker, start time, timeout and default value are packed with the completer into one
 * listener. That listener is added to the callback checker's shared listener list, so later
 * capture results can complete the future.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultResolver implements CallbackToFutureAdapter.Resolver {

    public final ImageCapture.CaptureCallbackChecker callbackChecker;

    public final ImageCapture.CaptureCallbackChecker.CaptureResultChecker resultChecker;

    public final long startTimeMs;

    public final long timeoutMs;

    public final Object defaultValue;

    /**
     * The Boolean default is kept as an Object and passed unchanged to the listener built in
     * attachCompleter.
     */
    public CaptureResultResolver(ImageCapture.CaptureCallbackChecker captureCallbackChecker, ImageCapture.CaptureCallbackChecker.CaptureResultChecker captureResultChecker, long j, long j2, Boolean bool) {
        this.callbackChecker = captureCallbackChecker;
        this.resultChecker = captureResultChecker;
        this.startTimeMs = j;
        this.timeoutMs = j2;
        this.defaultValue = bool;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ImageCapture.CaptureCallbackChecker callbackChecker = this.callbackChecker;
        ImageCapture.CaptureCallbackChecker.CaptureResultChecker resultChecker = this.resultChecker;
        long j = this.startTimeMs;
        long j2 = this.timeoutMs;
        Object obj = this.defaultValue;
        androidx.camera.core.ue2due18 ue2due18 = new androidx.camera.core.ue2due18(resultChecker, completer, j, j2, obj);
        // Adds the listener while holding the list's own monitor, so the add is serialized with
        // any other code that locks the same list.
        synchronized (callbackChecker.mCaptureResultListeners) {
            callbackChecker.mCaptureResultListeners.add(ue2due18);
        }
        // CallbackToFutureAdapter uses this returned object only as a debug label for the future.
        return "checkCaptureResult";
    }
}
