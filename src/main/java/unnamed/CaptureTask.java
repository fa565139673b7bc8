/*
 * Runnable whose job depends on taskId, with four untyped fields whose meaning changes with that
 * id. For 0 it takes an ImageCapture, its output options, a callback executor and a callback. If
 * the options name a file, it checks that the file can be opened for writing; a failure posts a
 * DispatchTask with code 7 to the callback executor and ends the task. Otherwise saving is handed
 * to an ImageSaveTask on the executor from BillingClientBuilder.ioExecutor. Any other id passes
 * the four objects to q.a.ษ.
 */
package unnamed;

import androidx.camera.core.ImageCapture;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.q;
import com.obmeren.pdf.ui.CaptureFragment$4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class CaptureTask implements Runnable {
    /**
     * 0 selects the image-save path; every other value selects the forwarding path.
     */
    public final /* synthetic */ int taskId;
    public final /* synthetic */ Object source;
    public final /* synthetic */ Object request;
    public final /* synthetic */ Object executor;
    public final /* synthetic */ Object callback;

    public CaptureTask(Object source,
                       Object request,
                       Object executor,
                       Object callback,
                       int taskId) {
        this.taskId = taskId;
        this.source = source;
        this.request = request;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                final ImageCapture imageCapture = (ImageCapture) this.source;
                // Throws NullPointerException at once if the source is null.
                imageCapture.getClass();
                final ImageCapture.ue2b outputOptions = (ImageCapture.ue2b) this.request;
                final File file = outputOptions.ต;
                final Executor executor = (Executor) this.executor;
                final ImageCapture.ue23 imageCallback = (ImageCapture.ue23) this.callback;
                // With no output file named, the write check is skipped and saving starts
                // directly.
                if (file != null) {
                    try {
                        // checks that the output file can be written
                        final FileOutputStream fos = new FileOutputStream(file);
                        fos.close();
                    } catch (IOException th) {
                        file.toString();
                        executor.execute(new DispatchTask((CaptureFragment$4) imageCallback, 7));
                        return;
                    }
                }
                // Saving runs on this I/O executor, while results go to the caller-supplied
                // executor passed along with the task.
                final Executor backgroundExecutor = BillingClientBuilder.ioExecutor();
                backgroundExecutor.execute(new ImageSaveTask(imageCapture, outputOptions, executor,
                        (CaptureFragment$4) imageCallback, 0));
                return;
            default:
                final j playerCallback = (j) this.executor;
                final m queueEvent = (m) this.callback;
                q.a.ษ((q.a) this.source,
                        (q) this.request, playerCallback, queueEvent);
                return;
        }
    }
}
