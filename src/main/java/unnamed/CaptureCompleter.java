/*
 * Completes a CallbackToFutureAdapter future from capture callbacks. Progress sets the result
 * value, and failure completes it with a CameraControlException that wraps the failure. Completion
 * hands the completer to StringUtils2.fail with the message "Camera is closed".
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCompleter extends CameraCaptureCallback {
   public final CallbackToFutureAdapter.Completer completer;

   public CaptureCompleter(CallbackToFutureAdapter.Completer completer) {
      this.completer = completer;
   }

   @Override
   public final void onCaptureProgressed(CaptureResultData cameraCaptureResult) {
      // A null completer makes every callback a no-op.
      if (this.completer != null) {
         this.completer.set(cameraCaptureResult);
      }

   }

   @Override
   public final void onCaptureFailed(CameraCaptureFailure failure) {
      if (this.completer != null) {
         this.completer.setException(new CameraControlInternal.CameraControlException(failure));
      }

   }

   @Override
   public final void onCaptureCompleted() {
      if (this.completer != null) {
         StringUtils2.fail("Camera is closed", this.completer);
      }

   }
}
