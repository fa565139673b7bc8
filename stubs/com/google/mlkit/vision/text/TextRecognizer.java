// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizer. ML Kit's recognizer runs
// Android native code; this one hands the bitmap on to Tesseract (Debian's tesseract-ocr through
// tess4j, see TesseractReader) on a worker thread and answers with a served Play services Task.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextRecognizer implements Closeable {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    private final TextRecognizerOptions options;
    private final AtomicBoolean closed = new AtomicBoolean();

    TextRecognizer(TextRecognizerOptions options) {
        this.options = options;
    }

    public synchronized Task<Text> process(InputImage image) {
        if (closed.get()) {
            return Tasks.forException(new MlKitException("This detector is already closed!", 14));
        }
        if (image.getWidth() < 32 || image.getHeight() < 32) {
            return Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
        }
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        WORKER.execute(() -> {
            try {
                source.setResult(TesseractReader.read(image, options.getTesseractLanguage()));
            } catch (MlKitException e) {
                source.setException(e);
            } catch (Exception | LinkageError e) {
                source.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", MlKitException.INTERNAL, e));
            }
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed.set(true);
    }
}
