// Stand-in for the camera hardware's settings (see StandInCamera): the bound camera's exposure
// compensation (range -12..12, kept within it), its last focus-and-metering action and zoom ratio.
package camera.standin;

import android.util.Range;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class StandInCameraControl implements Camera, CameraControl, CameraInfo, ExposureState {
    private static final Range<Integer> EXPOSURE_RANGE = new Range<>(-12, 12);

    private int exposureIndex;
    private FocusMeteringAction focusAction;
    private float zoomRatio = 1f;

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public ExposureState getExposureState() {
        return this;
    }

    @Override
    public Range<Integer> getExposureCompensationRange() {
        return EXPOSURE_RANGE;
    }

    @Override
    public int getExposureCompensationIndex() {
        return exposureIndex;
    }

    @Override
    public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
        if (!EXPOSURE_RANGE.contains(value)) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("exposure index out of range: " + value));
        }
        exposureIndex = value;
        return Futures.immediateFuture(value);
    }

    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        focusAction = null;
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        focusAction = action;
        return Futures.immediateFuture(null);
    }

    /** The focus-and-metering action running, or null. */
    public FocusMeteringAction getFocusAction() {
        return focusAction;
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        zoomRatio = ratio;
        return Futures.immediateFuture(null);
    }

    public float getZoomRatio() {
        return zoomRatio;
    }
}
