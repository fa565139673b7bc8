/*
 * Defines a factory contract that builds a CameraComponent from a context, a camera manager and a
 * set of camera ids.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.InitializationException;

import java.util.Set;

public interface CameraFactoryProvider {
   public interface CameraFactory {
      CameraComponent create(Context context, Object cameraManager, Set cameraIds) throws InitializationException;
   }
}
