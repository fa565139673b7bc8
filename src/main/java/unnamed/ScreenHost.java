package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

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
}
