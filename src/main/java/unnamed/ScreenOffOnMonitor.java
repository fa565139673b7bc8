package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.absbase.receiver.ScreenStatusBroadcastReceiver;

/**
 * Follows the screen turning off and on for the app: started once by the application, it listens
 * to ScreenStatusBroadcastReceiver and keeps whether the screen is on and when it last changed.
 * SourceReporter refreshes it when its strategy config (id 13) arrives.
 */
public final class ScreenOffOnMonitor implements ScreenStatusBroadcastReceiver.ScreenStatusListener, SourceReporter.Refresher {
    public static final ScreenOffOnMonitor INSTANCE = new ScreenOffOnMonitor();

    public boolean screenOn = true;
    public long lastChangeTime;

    /**
     * Registers this monitor with the screen receiver, once, keyed by its hash code.
     */
    public final void start() {
        ScreenStatusBroadcastReceiver.screenStatusListeners.putIfAbsent(hashCode(), this);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onScreenEvent(Context context, Intent intent) {
    }

    @Override
    public final void onUserPresent(Context context, Intent intent) {
    }

    @Override
    public final void onScreenOn(Context context, Intent intent) {
        screenOn = true;
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public final void onScreenOff(Context context, Intent intent) {
        screenOn = false;
        lastChangeTime = System.currentTimeMillis();
    }
}
