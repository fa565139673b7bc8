package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The show timeout of an InterstitialAdManager: when the ad has not ended in time, the manager is
 * released, which closes the ad screen and runs the pending action.
 */
public final class TimeoutCallback implements Handler.Callback {
    public final InterstitialAdManager manager;

    public TimeoutCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        manager.release();
        return true;
    }
}
