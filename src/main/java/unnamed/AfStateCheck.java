/*
 * Checks each capture result against the autofocus setup a CameraSession asked for, and completes
 * that session's pending future once a result shows the setup was applied. isSatisfied compares
 * the reported AF mode with afMode. It also compares the AF, AE and AWB metering regions of the
 * request behind the result with the session's expected regions, using CameraSession.regionsMatch.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AfStateCheck implements CaptureCallbacks.ActionItem {
    public final CameraSession controller;
    public final int afMode;

    public AfStateCheck(CameraSession cameraSession, int i) {
        this.controller = cameraSession;
        this.afMode = i;
    }

    @Override
    public final boolean isSatisfied(TotalCaptureResult totalCaptureResult) {
        CameraSession cameraSession = this.controller;
        // The AF mode is read from the result, which is what the camera actually used, while the
        // regions are read from the request that produced it.
        Integer num = totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE);
        CaptureRequest request = totalCaptureResult.getRequest();
        MeteringRectangle[] meteringRectangleArr = request.get(CaptureRequest.CONTROL_AF_REGIONS);
        MeteringRectangle[] meteringRectangleArr2 = request.get(CaptureRequest.CONTROL_AE_REGIONS);
        MeteringRectangle[] meteringRectangleArr3 = request.get(CaptureRequest.CONTROL_AWB_REGIONS);
        boolean z = false;
        // All four checks must pass; any mismatch returns false and leaves the completer
        // untouched.
        if (num.intValue() == this.afMode && CameraSession.regionsMatch(meteringRectangleArr, cameraSession.expectedAfRegions) && CameraSession.regionsMatch(meteringRectangleArr2, cameraSession.expectedAeRegions) && CameraSession.regionsMatch(meteringRectangleArr3, cameraSession.expectedAwbRegions)) {
            CallbackToFutureAdapter.Completer<Void> completer = cameraSession.completer;
            // The completer is cleared after set, so only the first matching result completes the
            // future; later matches still return true but do nothing else.
            if (completer != null) {
                completer.set(null);
                cameraSession.completer = null;
            }
            z = true;
        }
        return z;
    }
}
