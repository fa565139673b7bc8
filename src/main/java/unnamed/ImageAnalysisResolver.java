/*
 * Bridges image analysis to a future. When the adapter attaches a completer, an AnalyzeImageTask
 * is queued on the executor, carrying the image, analyzer, callback holder and that completer.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ImageAnalysisResolver implements CallbackToFutureAdapter.Resolver {
    public final androidx.camera.core.ue22 imageProxy;
    public final Executor executor;
    public final androidx.camera.core.ue23ue11 analyzer;
    public final androidx.camera.core.ue2a.ue15 callbackHolder;

    public ImageAnalysisResolver(androidx.camera.core.ue22 imageProxy, Executor executor,
            androidx.camera.core.ue23ue11 analyzer, androidx.camera.core.ue2a.ue15 callbackHolder) {
        this.imageProxy = imageProxy;
        this.executor = executor;
        this.analyzer = analyzer;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // getClass() throws NullPointerException here if the image is null, before any task is
        // queued.
        this.imageProxy.getClass();
        this.executor.execute(new AnalyzeImageTask(this.imageProxy, this.analyzer, this.callbackHolder, completer));
        // CallbackToFutureAdapter uses this string as the future's debug label.
        return "analyzeImage";
    }
}
