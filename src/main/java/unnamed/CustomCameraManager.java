package unnamed;

import androidx.camera.core.ImageProxy;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import camera.standin.StandInCamera;
import kotlin.jvm.functions.Function1;

/**
 * The capture screen's camera: preview frames to an analyzer, pictures into files; the results
 * are told on the given executor.
 */
public final class CustomCameraManager {
    private final Executor callbackExecutor;

    public CustomCameraManager(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /** Hands the camera's current preview frame to analyzer, which must close it. */
    public void analyzeFrame(Function1<ImageProxy, ?> analyzer) {
        ImageProxy frame = StandInCamera.nextFrame();
        if (frame != null) {
            analyzer.invoke(frame);
        }
    }

    public void takePicture(File file, TakePictureListener listener) {
        try {
            StandInCamera.takePicture(file);
            callbackExecutor.execute(() -> listener.onPictureSaved(file.getAbsolutePath()));
        } catch (IOException e) {
            callbackExecutor.execute(() -> listener.onError(e));
        }
    }
}
