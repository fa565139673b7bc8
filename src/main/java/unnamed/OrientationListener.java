/*
 * Turns device orientation degrees into a four-step rotation value and pushes it to an image
 * capture use case and a camera controller. Each orientation event maps the angle into one of four
 * 90-degree sectors and then updates whichever of the two targets is non-null.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraInternal;

public final class OrientationListener extends OrientationEventListener {
    public final androidx.camera.core.ue2a mCameraController;
    public final ImageCapture imageCapture;

    public OrientationListener(ImageCapture imageCapture, androidx.camera.core.ue2a cameraController, Context context) {
        super(context);
        this.imageCapture = imageCapture;
        this.mCameraController = cameraController;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int rotation;
        // Sectors are centred on 0, 90, 180 and 270 degrees: 100 gives 3, 200 gives 2 and 300
        // gives 1, while any other value, including 350 and the unknown value -1, gives 0.
        if (45 <= orientation && orientation < 135) {
            rotation = 3;
        } else if (135 <= orientation && orientation < 225) {
            rotation = 2;
        } else if (225 <= orientation && orientation < 315) {
            rotation = 1;
        } else {
            rotation = 0;
        }
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture != null) {
            imageCapture.ผฮ(rotation);
        }
        androidx.camera.core.ue2a cameraController = this.mCameraController;
        // The controller is updated only when ตฝ accepts the rotation and a camera is attached.
        if (cameraController != null && cameraController.ตฝ(rotation)) {
            CameraInternal cameraInternal = cameraController.ต();
            if (cameraInternal != null) {
                cameraController.ห.ร = cameraInternal.ษ().ล(cameraController.ฬ());
            }
        }
    }
}
