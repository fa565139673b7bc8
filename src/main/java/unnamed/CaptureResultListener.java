/*
 * Finishes a pending camera-control request when a completed capture result shows it belongs to
 * that request. The shared Camera2ControlState holds at most one completer, and a result matches
 * it when the request tag is a RequestTagHolder whose "Camera2CameraControl" entry equals that
 * completer's hash code.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultListener implements CameraCaptureControl.ActionItem {
    public final Camera2ControlState $state;

    public CaptureResultListener(Camera2ControlState camera2ControlState) {
        this.$state = camera2ControlState;
    }

    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        Camera2ControlState camera2ControlState = this.$state;
        Object tag;
        Integer integer;
        CallbackToFutureAdapter.ue15<Void> completer;
        // Complete the pending request only when the result carries its tag
        if (camera2ControlState.completer != null && (tag = totalCaptureResult.getRequest().getTag()) instanceof RequestTagHolder
                && (integer = ((RequestTagHolder) tag).getTag("Camera2CameraControl")) != null
                && integer.equals(camera2ControlState.completer.hashCode())) {
            // The field is cleared before the call, so a later matching result finds null and the
            // completer is called only once.
            completer = camera2ControlState.completer;
            camera2ControlState.completer = null;
        } else {
            completer = null;
        }
        if (completer != null) {
            completer.ต(null);
        }
        // False is returned for every result, whether it matched or not.
        return false;
    }
}
