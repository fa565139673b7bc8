/*
 * Auto-focus callback that ignores every result, with an empty FocusState interface.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraFocusCallback implements Camera.AutoFocusCallback {

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
    }

    public interface FocusState {

    }

}
