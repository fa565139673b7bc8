// Stand-in for CameraX's ExposureState (androidx.camera:camera-core): the camera's exposure
// compensation range and current index.
package androidx.camera.core;

import android.util.Range;

public interface ExposureState {
    Range<Integer> getExposureCompensationRange();

    int getExposureCompensationIndex();
}
