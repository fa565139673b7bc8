/*
 * One Runnable that dispatches on taskId to one of several small jobs, using target as the
 * receiver and extra as the argument, each cast to the type its case expects. The cases load an
 * ad, start an auto-exposure precapture on an active camera session, prune matched capture
 * actions, update a camera use case, run a wrapped Runnable, record an edit bar height, reset a
 * font size seek bar and finish a scheduled job. The remaining cases hand target and extra on to
 * other callbacks. If taskId does not match the types of target or extra, run fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.job.JobParameters;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.View;
import android.widget.SeekBar;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.view.PreviewView$1;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.m.n;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.doceditbar.FontSizeBar;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public final class TaskRunnable3 implements Runnable {
    /**
     * Fixed at construction; selects the job that run() performs.
     */
    public final int taskId;

    /**
     * The job's receiver; its runtime type must match the case chosen by taskId, and extra must
     * match that case's argument type.
     */
    public final Object target;
    public final Object extra;

    public TaskRunnable3(Object target, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                AdAdapter adAdapter = (AdAdapter) target;
                Intrinsics.checkNotNullParameter(adAdapter, "this$0");
                // Exceptions from loadAd are caught here, so they never leave run(); the exception
                // is only turned into a string when debug is on.
                try {
                    adAdapter.loadAd();
                } catch (Exception e) {
                    if (adAdapter.debug) {
                        e.toString();
                    }
                }
                adAdapter.handler.getClass();
                break;
            case 1:
                CaptureCallbacks captureCallbacks = (CaptureCallbacks) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) extra;
                CameraSession session = captureCallbacks.session;
                // An inactive session fails the completer with a message instead of capturing;
                // with a null completer, nothing is reported at all.
                if (!session.active) {
                    if (completer != null) {
                        StringUtils2.fail("Camera is not active.", completer);
                    }
                } else {
                    androidx.camera.core.impl.ue2c.ue15 builder = new androidx.camera.core.impl.ue2c.ue15();
                    builder.ษ = 1;
                    builder.ะ = true;
                    androidx.camera.core.impl.ue2eue13 options = androidx.camera.core.impl.ue2eue13.ฑะ();
                    // The request options get CONTROL_AE_PRECAPTURE_TRIGGER set to START, stored
                    // under an id built from the key name.
                    CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer value = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START;
                    androidx.camera.core.impl.ue15 defaultOption = Camera2Options.OPTION;
                    String optionId = "camera2.captureRequest.option." + key.getName();
                    options.ผฮ(new androidx.camera.core.impl.ue15<>(optionId, key, Object.class), value);
                    builder.ษ(new Camera2Options(androidx.camera.core.impl.ue20ue16.ฬส(options)));
                    builder.ม(new CaptureCompleter(completer));
                    // Submits the single built request as a one-element list to the session's
                    // captureSession.
                    session.captureSession.capture(Collections.singletonList(builder.ด()));
                }
                break;
            case 2:
                CaptureCallbacks.ActionSet actionSet = (CaptureCallbacks.ActionSet) target;
                actionSet.getClass();
                // Matches are collected first and removed after the loop, because removing from
                // the HashSet while iterating it would throw ConcurrentModificationException.
                HashSet matched = new HashSet();
                HashSet actions = actionSet.actions;
                for (CaptureCallbacks.ActionItem item : (HashSet<CaptureCallbacks.ActionItem>) actions) {
                    // In this case extra is the TotalCaptureResult that each action is tested
                    // against.
                    if (item.matches((TotalCaptureResult) extra)) {
                        matched.add(item);
                    }
                }
                if (!matched.isEmpty()) {
                    actions.removeAll(matched);
                    break;
                }
                break;

            case 3:
                Camera2CameraImpl camera = (Camera2CameraImpl) target;
                camera.getClass();
                UseCase useCase = (UseCase) extra;
                Objects.toString(useCase);
                camera.toString();
                // The key is the string from the use case followed by its hashCode.
                String useCaseKey = useCase.ะ() + useCase.hashCode();
                camera.ย.ษ(useCaseKey);
                camera.ดฤ();
                break;

            case 4:
                Runnable runnable = (Runnable) target;
                try {
                    // A failure is recorded on the future with setException and then rethrown to
                    // the caller.
                    runnable.run();
                } catch (Exception e) {
                    ((ScheduledResolvableFuture$1) (ScheduledResolvableFuture.Completer) extra).this$0.setException(e);
                    throw e;
                }
                return;

            case 5:
                int defaultIndex = DocEditBar.DEFAULT_INDEX;
                DocEditBar docEditBar = (DocEditBar) target;
                Intrinsics.checkNotNullParameter(docEditBar, "this$0");
                View view = (View) extra;
                Intrinsics.checkNotNullParameter(view, "$it");
                // Stores the current height of the view passed in extra; it is 0 if that view has
                // not been laid out yet.
                docEditBar.penListHiddenHeight = view.getHeight();
                break;

            case 6:
                ((CameraSession) target).startCapture((CallbackToFutureAdapter.Completer) extra);
                break;

            case 7:
                int defaultIndex2 = FontSizeBar.DEFAULT_INDEX;
                SeekBar seekBar = (SeekBar) target;
                Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                FontSizeBar fontSizeBar = (FontSizeBar) extra;
                Intrinsics.checkNotNullParameter(fontSizeBar, "this$0");
                int max = seekBar.getMax();
                // Resets to the midpoint using integer division: max 10 gives 5 and max 9 gives 4.
                int progress = max / 2;
                seekBar.setMax(max);
                seekBar.setProgress(progress);
                seekBar.invalidate();

                // Reapplies the font size from currentFontSize once the bar has been reset.
                fontSizeBar.setFontSize(fontSizeBar.currentFontSize());
                break;

            case 8:
                int jobId = JobInfoSchedulerService.ย;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) extra, false);
                break;

            case 9:
                ((PreviewView$1) (androidx.camera.core.ue15ue1d.ue14) target).ต((SurfaceRequest) extra);
                break;

            case 10:
                ((PreviewView$1) target).this$0.หธ.ต((SurfaceRequest) extra);
                break;

            case 11:
                g.a.ด((g.a) target, (g) extra);
                break;

            // Any taskId above 11 or below 0 ends here, so target must be an n.a and extra an
            // Exception.
            default:
                n.a.พ((n.a) target, (Exception) extra);
                break;
        }
    }
}
