package unnamed;

import android.content.Context;

import com.android.absbase.ui.AdActivity;
import com.obmeren.pdf.function.edit.EditImageAdapter;
import com.obmeren.pdf.function.edit.ScanLaserImageView;

/**
 * A task posted for later whose kind picks the job; only the kinds posted in the build are here.
 * Kind 0: a command queued on a SerialExecutor, which runs it and then starts the next one (target:
 * the command, extra: the executor). Kind 6: the edit page's scan laser over its first page, started
 * once that page's preview has loaded; it plays once (target: the page's view holder, extra: the
 * page adapter). Kind 8: the deferred start of the ad screen (AdActivity) for an ordinary activity, started
 * through the application context (target: the screen's lifecycle listener, extra: the activity).
 */
public final class NotifyTask implements Runnable {
    public final Object target;
    public final Object extra;
    public final int kind;

    public NotifyTask(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    public NotifyTask(Runnable command, SerialExecutor executor) {
        this(command, executor, 0);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    ((Runnable) target).run();
                } finally {
                    ((SerialExecutor) extra).scheduleNext();
                }
                break;
            case 6:
                ((EditImageAdapter) extra).laserPlayed = true;
                ScanLaserImageView scanView = ((EditImageAdapter.ImageViewHolder) target).scanView;
                scanView.scanning = true;
                scanView.invalidate();
                break;
            case 8:
                AdController.AdLauncher.launchAdActivity(((Context) extra).getApplicationContext(), (AdActivity.LifecycleListener) target);
                break;
        }
    }
}
