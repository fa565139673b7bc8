// Stand-in for the camera hardware's settings (see StandInCamera): the bound camera's exposure
// compensation (range -12..12 in steps of 1/6 EV, kept within it), its last focus-and-metering action
// and zoom ratio; it has no flash unit. It implements CameraX's camera interfaces
// (androidx.camera:camera-core) for the capture screen.
package camera.standin;

import android.util.Range;
import android.util.Rational;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class StandInCameraControl implements Camera, CameraControl, CameraInfo, ExposureState {
    private static final Range<Integer> EXPOSURE_RANGE = new Range<>(-12, 12);
    private static final Rational EXPOSURE_STEP = new Rational(1, 6);
    /** The zoom ratios go from 1 to 4, as far as the capture screen's pinch goes. */
    private static final float MAX_ZOOM = 4f;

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
    public CameraConfig getExtendedConfig() {
        return CameraConfigs.defaultConfig();
    }

    /** The frames come upright (see StandInCamera). */
    @Override
    public int getSensorRotationDegrees() {
        return 0;
    }

    @Override
    public int getSensorRotationDegrees(int relativeRotation) {
        return 0;
    }

    @Override
    public boolean hasFlashUnit() {
        return false;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return new MutableLiveData<>(TorchState.OFF);
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return new MutableLiveData<>(ImmutableZoomState.create(zoomRatio, MAX_ZOOM, 1f, (zoomRatio - 1f) / (MAX_ZOOM - 1f)));
    }

    @Override
    public LiveData<CameraState> getCameraState() {
        return new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));
    }

    @Override
    public String getImplementationType() {
        return IMPLEMENTATION_TYPE_UNKNOWN;
    }

    @Override
    public CameraSelector getCameraSelector() {
        return CameraSelector.DEFAULT_BACK_CAMERA;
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
    public Rational getExposureCompensationStep() {
        return EXPOSURE_STEP;
    }

    @Override
    public boolean isExposureCompensationSupported() {
        return true;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        return Futures.immediateFailedFuture(new IllegalStateException("no flash unit"));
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
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        focusAction = action;
        return Futures.immediateFuture(FocusMeteringResult.create(true));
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

    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        return setZoomRatio(1f + linearZoom * (MAX_ZOOM - 1f));
    }

    public float getZoomRatio() {
        return zoomRatio;
    }
}
