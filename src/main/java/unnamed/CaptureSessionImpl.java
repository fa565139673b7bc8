/*
 * Adapts a camera capture session to the base class's executor-based capture calls. Burst captures
 * and single repeating requests go straight to the wrapped session, and the sequence id it returns
 * is passed back to the caller.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.CameraBurstCaptureCallback;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CaptureSessionImpl extends CaptureSessionCompatBase {
    public CaptureSessionImpl(CameraCaptureSession cameraCaptureSession, CaptureSessionCompatBase.Params params) {
        super(cameraCaptureSession, params);
    }

    @Override
    public final int captureBurst(ArrayList requests, Executor executor, CameraBurstCaptureCallback callback) throws CameraAccessException {
        // Any CameraAccessException thrown by the session propagates unchanged.
        return session.captureBurstRequests(requests, executor, callback);
    }

    @Override
    public final int setRepeatingRequest(CaptureRequest captureRequest, Executor executor, RepeatingCaptureCallback callback) throws CameraAccessException {
        return session.setSingleRepeatingRequest(captureRequest, executor, callback);
    }
}
