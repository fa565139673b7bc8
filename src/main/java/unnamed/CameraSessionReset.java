/*
 * Holds a camera, its id, an attached config and a resolution captured at construction, and
 * replays them when the callback runs on the main thread. It first releases the camera's current
 * deferrable surface and clears that field. Then, only if the camera's check on the stored id
 * passes, it rebuilds one camera field from the captured values and calls the camera's method of
 * the same name.
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

public final class CameraSessionReset implements SessionConfig.ue29 {
    public final androidx.camera.core.ue2a camera;
    public final String cameraId;
    public final androidx.camera.core.impl.ue2a attachedConfig;
    public final Size resolution;

    public CameraSessionReset(androidx.camera.core.ue2a camera, String cameraId, androidx.camera.core.impl.ue2a attachedConfig, Size size) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.attachedConfig = attachedConfig;
        this.resolution = size;
    }

    @Override
    public final void ต() {
        androidx.camera.core.ue2a camera = this.camera;
        // The camera state below is read and replaced, so the main-thread check runs before any of
        // it.
        CoroutineScopes.checkMainThread();
        camera.ห.ม();

        DeferrableSurface deferrableSurface = camera.ภถ;
        if (deferrableSurface != null) {
            deferrableSurface.ต();
            // Clearing the field after the call means a second run of this callback skips the
            // surface step instead of calling it again on the same surface.
            camera.ภถ = null;
        }

        String cameraId = this.cameraId;
        if (camera.ล(cameraId)) {
            // The new value is built from the stored id, config and resolution and assigned before
            // the call on the next line.
            camera.ร = camera.รม(cameraId, attachedConfig, resolution).ม();
            camera.ร();
        }
    }
}
