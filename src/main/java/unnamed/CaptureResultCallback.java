/*
 * Base callback for camera capture progress, failure and completion; each method is an empty
 * default.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureFailure;

public abstract class CaptureResultCallback {
    public void onCaptureProgressed(CaptureProgressInfo captureProgressInfo) {
    }

    public void onCaptureFailed(CameraCaptureFailure cameraCaptureFailure) {
    }

    public void onCaptureCompleted() {
    }
}
