/*
 * Concrete subclass that passes a camera device and its state callback straight to the wrapper's
 * constructor and adds nothing else.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public class CameraDeviceHolder extends CameraDeviceWrapper {

    public CameraDeviceHolder(CameraDevice cameraDevice, CameraDeviceWrapper.StateCallback stateCallback) {
        super(cameraDevice, stateCallback);
    }
}
