/*
 * Session-config callback that holds an ImageCapture use case together with the camera id, config
 * and resolution captured at construction. On ต it calls checkMainThread and detaches ผฮ, ฑะ and
 * ถย from the use case. It then calls ต on the surface it detached. If ล(cameraId) returns true,
 * it rebuilds ฬส from the stored values, takes its ม() result into ร, and calls ร().
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

public final class ImageCaptureSessionCallback implements SessionConfig.ue29 {
    public final ImageCapture imageCapture;
    public final String cameraId;
    public final androidx.camera.core.impl.ue22 config;
    public final Size resolution;

    public ImageCaptureSessionCallback(
            ImageCapture useCase,
            String cameraId,
            androidx.camera.core.impl.ue22 config,
            Size resolution) {
        this.imageCapture = useCase;
        this.cameraId = cameraId;
        this.config = config;
        this.resolution = resolution;
    }

    @Override
    public final void ต() {
        final ImageCapture useCase = imageCapture;
        CoroutineScopes.checkMainThread();
        // The surface is read before the field is nulled, so it can still be reached for the ต
        // call below after the use case no longer refers to it.
        DeferrableSurface deferrableSurface = useCase.ผฮ;
        useCase.ผฮ = null;
        useCase.ฑะ = null;
        useCase.ถย = null;
        if (deferrableSurface != null) {
            deferrableSurface.ต();
        }
        String cameraId = this.cameraId;
        if (useCase.ล(cameraId)) {
            useCase.ฬส = useCase.ดฤ(cameraId, this.config, this.resolution);
            useCase.ร = useCase.ฬส.ม();
            useCase.ร();
        }
    }
}
