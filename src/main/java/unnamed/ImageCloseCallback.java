/*
 * Receives frames from an image reader and hands each one to analyzeImage, attaching a callback to
 * the resulting future. The frame is closed here only when analysis fails; on success nothing is
 * done here.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import androidx.camera.core.ImageProxy;

public final class ImageCloseCallback extends androidx.camera.core.ImageAnalysisAbstractAnalyzer {

    @Override
    public final void onImageAvailable(ImageReaderHandle imageReader) {
        ImageProxy imgProxy = imageReader.acquireNextImage();
        // A null image means no frame was available, so no analysis is started.
        if (imgProxy == null) {
            return;
        }
        Futures.addCallback(analyzeImage(imgProxy), new FutureResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(Throwable th) {
                try {
                    imgProxy.close();
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }, BillingClientBuilder.directExecutor());
    }
}
