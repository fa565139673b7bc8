package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import camera.standin.StandInCamera;
import camera.standin.StandInCameraControl;
import kotlin.jvm.functions.Function1;

/**
 * The capture screen's camera: preview frames to an analyzer, pictures into files; the results
 * are told on the given executor.
 */
public final class CustomCameraManager {
    private final Executor callbackExecutor;
    private final StandInCameraControl camera = new StandInCameraControl();

    /** The preview's view; tap points are taken relative to its size. */
    public View viewFinder;
    /** A tap focuses (AF), meters (AE) and white-balances (AWB) there, and cancels itself after this. */
    public boolean enableAf = true;
    public boolean enableAe = true;
    public boolean enableAwb = true;
    public long autoCancelSeconds = 5L;
    /** No analysis use case is bound: frames are handed over by analyzeFrame. */
    public ImageAnalysis imageAnalysis;
    private String shownScene;

    public CustomCameraManager(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /** The bound camera: its exposure, focus and zoom. */
    public Camera getCamera() {
        return camera;
    }

    public Executor getExecutor() {
        return callbackExecutor;
    }

    /** Hands the camera's current preview frame to analyzer, which must close it. */
    public void analyzeFrame(Function1<ImageProxy, ?> analyzer) {
        ImageProxy frame = StandInCamera.nextFrame();
        if (frame != null) {
            analyzer.invoke(frame);
        }
    }

    /** Shows what the camera sees in preview, drawn again when that changes. */
    public void showPreview(ImageView preview) {
        String scene = StandInCamera.scene();
        if (!Objects.equals(scene, shownScene)) {
            shownScene = scene;
            preview.setImageBitmap(scene == null ? null : BitmapFactory.decodeFile(scene));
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
