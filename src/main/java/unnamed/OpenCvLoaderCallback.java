package unnamed;

import android.content.Context;

/**
 * Receives the result of loading OpenCV for a screen (appContext): onStatusChanged gets 0 once
 * loaded, or an error status.
 */
public abstract class OpenCvLoaderCallback {
    public Context appContext;

    public abstract void onStatusChanged(int status);
}
