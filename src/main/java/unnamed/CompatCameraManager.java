/*
 * Forwards camera opening and characteristics queries to the platform CameraManager held by
 * CameraManagerImpl. Each CameraAccessException is rethrown as a CameraAccessExceptionCompat, so
 * callers handle one exception type, while other exceptions pass through unchanged.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public final class CompatCameraManager extends CameraManagerImpl {

  @Override
  public final void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback callback)
      throws CameraAccessExceptionCompat {
    try {
      // The executor overload delivers the callback's state events on the given executor instead
      // of on a Handler thread.
      cameraManager.openCamera(cameraId, executor, callback);
    } catch (CameraAccessException e) {
      throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
    }
  }

  @Override
  public final CameraCharacteristics getCameraCharacteristics(String cameraId)
      throws CameraAccessExceptionCompat {
    try {
      return cameraManager.getCameraCharacteristics(cameraId);
    } catch (CameraAccessException e) {
      throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
    }
  }

  public CompatCameraManager(Context context, ComponentLifecycle.Callback callback) {
    super(context, callback);
  }
}
