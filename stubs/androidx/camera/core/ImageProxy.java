// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core), the camera frame handed to an
// analyzer: only the members the app's analyzers call. CameraX is not added (no camera device here).
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
