package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The process-wide Handler on the main looper.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
