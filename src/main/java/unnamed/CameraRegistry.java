/*
 * Keeps the cameras a CameraFactory reports in a map keyed by camera ID, in insertion order, with
 * lock guarding every read and write of that map. addCameras fills the map and getCameras hands
 * out a copy of its values.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CameraRegistry {
    public CallbackToFutureAdapter.Completer<Void> initCompleter;
    public ListenableFuture<Void> initFuture;
    public final Object lock = new Object();
    public final LinkedHashMap cameras = new LinkedHashMap<>();
    public final HashSet pendingIds = new HashSet<>();

    public final LinkedHashSet<CameraInternal> getCameras() {
        LinkedHashSet<CameraInternal> linkedHashSet;
        synchronized (this.lock) {
            // Copying under the lock gives callers a snapshot they can iterate while addCameras is
            // still running.
            linkedHashSet = new LinkedHashSet<>(this.cameras.values());
        }
        return linkedHashSet;
    }

    /**
     * A repeated ID replaces the earlier camera. A CameraUnavailableException from getCamera is
     * rethrown as InitializationException, and cameras added before the failing ID stay in the
     * map.
     */
    public final void addCameras(CameraFactory cameraFactory) throws InitializationException {
        synchronized (this.lock) {
            try {
                for (String cameraId : (LinkedHashSet<String>) cameraFactory.getCameraIds()) {
                    this.cameras.put(cameraId, cameraFactory.getCamera(cameraId));
                }
            } catch (CameraUnavailableException e) {
                throw new InitializationException(e);
            }
        }
    }
}
