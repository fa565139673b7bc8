package unnamed;

import com.obmeren.pdf.ui.SplashActivity;
import com.obmeren.pdf.ui.widget.SplashAnimView;

public final class SplashAnimListener implements SplashAnimView.AnimListener {
    public final SplashActivity activity;

    public SplashAnimListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void start() {
        PrefsHelper.instance.getClass();
        PrefsHelper.getPreferences().putBoolean("cm_ssg_fkekf", false);
        AnalyticsLogger.logEvent("splash_video");
    }

    @Override
    public final void stop() {
        int i = SplashActivity.ZERO;
        DispatchRunnable runnable = new DispatchRunnable(this.activity, "splash_video", 14);
        // Even with zero delay the runnable is queued, so it runs after stop returns rather than
        // inside it.
        MainHandler.handler.postDelayed(runnable, 0L);
    }

    @Override
    public final void onItemSelected(int i) {
        // Pages are zero-based, so i = 0 is logged as page:1.
        AnalyticsLogger.logEvent("splash_video_page", "page", "page:" + (i + 1));
    }
}
