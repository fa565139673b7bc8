/*
 * Delivers a stored capture failure on whatever thread runs it. It wraps the error code, message
 * and cause in an ImageCaptureException and passes it to ต on the ด field of the callback's ะ,
 * cast to ue24.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

public final class ImageCaptureErrorRunnable implements Runnable {
    public final ImageCapture.ue1e callback;
    public final int errorCode;
    public final String message;
    public final Throwable cause;

    public ImageCaptureErrorRunnable(ImageCapture.ue1e callback, int errorCode, String message, Throwable th) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.message = message;
        this.cause = th;
    }

    @Override
    public final void run() {
        ImageCapture.ue1e captureCallback = callback;
        // Calling getClass on a null callback throws NullPointerException here, before any other
        // field is used.
        captureCallback.getClass();
        String str = message;
        Throwable th = cause;
        ((androidx.camera.core.ue24) captureCallback.ะ).ด.ต(new ImageCaptureException(errorCode, str, th));
    }
}
