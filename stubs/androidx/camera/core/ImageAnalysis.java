// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core): the use case that hands the
// camera's frames to an analyzer on an executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
