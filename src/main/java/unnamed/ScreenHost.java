package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.activity.ComponentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * The main screen's in-app update helper: holds Play's update manager for the screen and hands the
 * install states it reports on to liveData.
 */
public final class ScreenHost implements InstallStateUpdatedListener {

    public final AppUpdateManager appUpdateManager;
    /**
     * The install states reported while this helper listens; the update flow observes them.
     */
    public final MutableLiveData<InstallState> liveData = new MutableLiveData<>();
    /**
     * The update flow's observer of liveData, attached once; null until then.
     */
    public Observer<InstallState> observer;
    /**
     * The last update info Play reported for this app; null until the check completes.
     */
    public AppUpdateInfo updateInfo;

    public ScreenHost(Context context) {
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        liveData.postValue(state);
    }

    /**
     * Stops listening for install states and detaches the update flow's observer.
     */
    public final void close() {
        appUpdateManager.unregisterListener(this);
        if (observer != null) {
            liveData.removeObserver(observer);
            observer = null;
        }
    }

    /**
     * The update flow: a downloading update is left alone, a downloaded one is installed, and an
     * available or already running update opens Play's flexible flow (request code 10020).
     */
    public final void startFlow(ComponentActivity activity) {
        // The observer is attached only once per host, so repeated runs do not stack observers.
        if (observer == null) {
            observer = state -> {
                // Install status 11 is DOWNLOADED.
                if (state != null && state.installStatus() == 11) {
                    appUpdateManager.completeUpdate();
                }
            };
            liveData.observe(activity, observer);
        }
        AppUpdateInfo info = updateInfo;
        if (info == null) {
            // Without update info no flow can be chosen, so this fails loudly instead.
            throw new IllegalStateException("app update info is null");
        }
        // Install status 2 (DOWNLOADING) does nothing and 11 (DOWNLOADED) finishes the update.
        if (info.installStatus() == 2) {
            return;
        }
        if (info.installStatus() == 11) {
            appUpdateManager.completeUpdate();
            return;
        }
        // Availability 2 (available) and 3 (in progress) start the flexible flow (type 0); other
        // values start nothing.
        int availability = info.updateAvailability();
        if (availability == 2 || availability == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, 0, activity, 10020);
            } catch (android.content.IntentSender.SendIntentException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
