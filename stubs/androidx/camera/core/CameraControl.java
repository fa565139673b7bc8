// Stand-in for CameraX's CameraControl (androidx.camera:camera-core): the camera settings the
// capture screen changes (exposure, focus and metering, zoom).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> cancelFocusAndMetering();

    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Integer> setExposureCompensationIndex(int value);

    ListenableFuture<Void> setZoomRatio(float ratio);
}
