/*
 * Provider that builds a CameraBackendImpl by passing the context, camera state store and camera
 * limiter straight to its constructor, keeping no state of its own.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.InitializationException;

public final class CameraBackendProvider implements CameraBackend.Provider {
   @Override
   public final CameraBackendImpl createCamera(Context context, CameraStateStore cameraStateRegistry, CameraLimiter availableCamerasLimiter) throws InitializationException {
      return new CameraBackendImpl(context, cameraStateRegistry, availableCamerasLimiter);
   }
}
