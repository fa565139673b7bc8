/*
 * Capture callback for completion, failure and progress events; each override's body is throw
 * null, so any call raises a NullPointerException.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureFailure;

public final class ImageCaptureCallbackStub extends CaptureCallbackBase {
    @Override
    public final void onCaptureCompleted() {
        throw null;
    }

    @Override
    public final void onCaptureFailed(final CameraCaptureFailure cameraCaptureFailure) {
        throw null;
    }

    @Override
    public final void onCaptureProgressed(final CaptureResultInfo captureResult) {
        throw null;
    }
}
