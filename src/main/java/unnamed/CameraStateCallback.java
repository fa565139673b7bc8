/*
 * Camera device state callback whose opened, disconnected, error and closed handlers are all
 * empty, so registering it reacts to no camera event.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {

    @Override
    public void onOpened(CameraDevice cameraDevice) {
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
    }

    @Override
    public void onError(CameraDevice cameraDevice, int i) {
    }

    @Override
    public void onClosed(CameraDevice cameraDevice) {
    }
}
