// Stand-in for CameraX's Camera (androidx.camera:camera-core), the bound camera: only the members
// the capture screen calls. CameraX is not added (no camera device here).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
