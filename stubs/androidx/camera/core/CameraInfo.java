// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core): only the exposure state.
package androidx.camera.core;

public interface CameraInfo {
    ExposureState getExposureState();
}
