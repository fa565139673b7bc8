/*
 * Packs one of several small deferred actions into a single Runnable: two untyped objects plus an
 * integer tag that chooses, in run, how first and second are cast and used. Tags 0 to 8 each have
 * their own branch, and every other tag falls to the default. The three-argument constructor takes
 * the tag as given, while the list-and-controller constructor always fixes tag 1. The objects must
 * match the types the chosen branch casts to, or run throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageSaver;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.work.impl.utils.futures.AbstractFuture;

import com.applovin.exoplayer2.m.n;
import com.lanredex.pdfsdk.reader.PageRenderingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class MultiTaskRunnable implements Runnable {
    public final int tag;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object first, Object second, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    public MultiTaskRunnable(List listenersList, ConstraintController controller) {
        // The list goes into second and the controller into first, matching the casts in case 1.
        this.tag = 1;
        this.second = listenersList;
        this.first = controller;
    }

    @Override
    public final void run() {
        switch (tag) {
            // Case 0 hands the list in second to the CaptureCallbacks in first in one call.
            case 0:
            {
                ((CaptureCallbacks) first).handleList((List) second);
            }
            break;
            case 1:
            {
                List listenersList = (List) second;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                ConstraintController constraintController = (ConstraintController) first;
                Intrinsics.checkNotNullParameter(constraintController, "this$0");
                // Each listener gets the controller's value as read at run time, not when this
                // runnable was made, and the value is read again for every listener.
                Iterator it = listenersList.iterator();
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).onConstraintChanged(constraintController.value);
                }
            }
            break;
            case 2:
            {
                DefaultSpecialEffectsController.TransitionEffect transitionEffect = (DefaultSpecialEffectsController.TransitionEffect) first;
                Intrinsics.checkNotNullParameter(transitionEffect, "this$0");
                ViewGroup container = (ViewGroup) second;
                Intrinsics.checkNotNullParameter(container, "$container");
                // Every transition's fragment view has its operation's final state applied inside
                // container; fragments without a view are skipped.
                for (DefaultSpecialEffectsController.TransitionInfo effectInfo : transitionEffect.transitionInfos) {
                    SpecialEffectsController.Operation operation = effectInfo.operation;
                    View fragmentView = operation.fragment.getView();
                    if (fragmentView != null) {
                        operation.finalState.applyState(fragmentView, container);
                    }
                }
            }
            break;
            case 3:
            {
                Runnable runnableRef = (Runnable) first;
                ScheduledResolvableFuture.ScheduleToken scheduleToken = (ScheduledResolvableFuture.ScheduleToken) second;
                // Completes the schedule token's owner future with null on a normal return, or
                // with the exception if run throws one; Errors are not caught here.
                try {
                    runnableRef.run();
                    scheduleToken.owner.set(null);
                } catch (Exception ex) {
                    scheduleToken.owner.setException(ex);
                }
            }
            break;
            case 4:
            {
                // Case 4 copies the file in second to the destination from the output options,
                // then reports either an error or success through imageSaver.
                ImageSaver imageSaver = (ImageSaver) first;
                ImageCapture.OutputFileOptions outputFileOptions = imageSaver.ห;
                File fileRef = (File) second;
                ImageSaver.SaveError saveError = null;
                Exception exception = null;
                String message = null;
                try {
                    // When no destination file is set, nothing is copied and the save is reported
                    // as failed; the source file is still deleted below.
                    File file = outputFileOptions.ต;
                    if (file != null) {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // The exclusive lock covers the whole copy. If copying throws, the
                            // lock is not released here, but closing fos closes its channel, which
                            // releases the lock.
                            FileLock lock = fos.getChannel().lock();
                            InputStream input = new FileInputStream(fileRef);
                            try {
                                // Copies 1024 bytes at a time; read returns -1 at end of stream,
                                // so the len <= 0 test ends the loop.
                                byte[] buf = new byte[1024];
                                while (true) {
                                    int len = input.read(buf);
                                    if (len <= 0) {
                                        break;
                                    }
                                    fos.write(buf, 0, len);
                                }
                            } catch (Throwable th) {
                                try {
                                    input.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            input.close();
                            lock.release();
                        } catch (Throwable th5) {
                            try {
                                fos.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                            throw th5;
                        }
                        fos.close();
                    } else {
                        saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                        message = "No destination file to write.";
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // Only IOException and IllegalArgumentException become FILE_IO_FAILED; other
                    // exceptions leave run after the finally block has run.
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                    message = "Failed to write destination file.";
                    exception = e;
                } finally {
                    // Runs whether the copy succeeded or not, and the result of delete is ignored.
                    fileRef.delete();
                }
                // A set saveError means failure, reported once with its message and any caught
                // exception; otherwise RunnableTask(imageSaver, 10) is queued on imageSaver.ฤ.
                if (saveError != null) {
                    imageSaver.ต(saveError, message, exception);
                } else {
                    try {
                        // A rejected task is dropped silently, so no outcome is reported in that
                        // case.
                        imageSaver.ฤ.execute(new RunnableTask(imageSaver, 10));
                    } catch (RejectedExecutionException unused) {
                    }
                }
            }
            break;
            case 5:
            {
                Renderer rendererInstance = ((RenderHolder) first).owner.renderer;
                PageRenderingException exception = (PageRenderingException) second;
                exception.getPage();
                exception.getCause();
                if ((StringUtils2) rendererInstance.document == null) {
                    exception.getPage();
                    exception.getCause();
                }
            }
            break;
            case 6:
            {
                // Case 6 checks both objects for null, then calls remove with the same operation
                // on both controller.ม and controller.ษ.
                SpecialEffectsController controller = (SpecialEffectsController) first;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                SpecialEffectsController.ue21 opInfo = (SpecialEffectsController.ue21) second;
                Intrinsics.checkNotNullParameter(opInfo, "$operation");
                controller.ม.remove(opInfo);
                controller.ษ.remove(opInfo);
            }
            break;
            case 7:
            {
                ValueConsumer secondConsumer = (ValueConsumer) first;
                Surface surface = (Surface) second;
                // Case 7 wraps the surface in an androidx.camera.core.ue21 built with 3 and passes
                // it to the consumer.
                androidx.camera.core.ue21 result = new androidx.camera.core.ue21(3, surface);
                secondConsumer.accept(result);
            }
            break;
            case 8:
            {
                FutureHolder futureHolder = (FutureHolder) first;
                androidx.work.impl.utils.futures.ue15 resultFuture = (androidx.work.impl.utils.futures.ue15) second;
                // Case 8 cancels resultFuture, with interruption, when the wrapper's future is an
                // AbstractFuture.ue21; otherwise it passes futureHolder.input.get() to
                // resultFuture.ห.
                if (futureHolder.wrapper.future instanceof AbstractFuture.ue21) {
                    resultFuture.cancel(true);
                } else {
                    resultFuture.ห(futureHolder.input.get());
                }
            }
            break;
            default:
                // Tags outside 0 to 8 come here, so first must be an n.a and second a String.
                n.a.ย((n.a) first, (String) second);
                break;
        }
    }
}
