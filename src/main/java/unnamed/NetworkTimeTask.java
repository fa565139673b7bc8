package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.net.URL;
import java.net.URLConnection;

public final class NetworkTimeTask extends EventBus {
    @Override
    public final void run() {
        // Marks that no server date could be obtained.
        long sentinel = -10000;
        // Tries each probe URL in order, stops at the first that connects, and moves on after any
        // exception.
        long remoteTime;
        if (isNetworkConnected()) {
            String[] urls = TimeAutoDetector.probeUrls;
            int count = urls.length;
            remoteTime = sentinel;
            int index = 0;
            while (index < count) {
                String url = urls[index];
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.connect();
                    // getDate returns 0 when the response has no Date header, which then counts as
                    // a clock mismatch.
                    remoteTime = connection.getDate();
                    TimeAutoDetector detector = TimeAutoDetector.INSTANCE;
                    // Taken right after the date so both values describe the same moment.
                    TimeAutoDetector.elapsedRealtimeBase = SystemClock.elapsedRealtime();
                    break;
                } catch (Exception e) {
                    index++;
                }
            }
        } else {
            remoteTime = sentinel;
        }
        // Reached with no network or when every URL failed; automatic time stays enabled.
        if (remoteTime == sentinel) {
            TimeAutoDetector.autoTimeState = 2;
            TimeAutoDetector.elapsedRealtimeBase = 0L;
            TimeAutoDetector.INSTANCE.getClass();
            TimeAutoDetector.logAutoTimeEvent("netfail", false);
            TimeAutoDetector.autoTimeEnabled = true;
            return;
        }
        long currentTime = System.currentTimeMillis();
        TimeAutoDetector.currentTimeBase = remoteTime;
        // The device clock counts as correct within 30 minutes of the server date.
        if (Math.abs(remoteTime - currentTime) < 1800000L) {
            TimeAutoDetector.INSTANCE.getClass();
            TimeAutoDetector.logAutoTimeEvent("net", true);
            TimeAutoDetector.autoTimeEnabled = true;
        } else {
            TimeAutoDetector.INSTANCE.getClass();
            TimeAutoDetector.logAutoTimeEvent("net", false);
            TimeAutoDetector.autoTimeEnabled = false;
        }
        // State 3 marks that a server date was obtained.
        TimeAutoDetector.autoTimeState = 3;
    }

    public NetworkTimeTask(int mode) {
        super(mode);
    }

    /**
     * True when the active network is connected; any failure, including an unset app context,
     * reports not connected.
     */
    private static boolean isNetworkConnected() {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) AppContextHolder.appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
