/*
 * Holds one app-wide MutableLiveData of strings, created once when the class is first loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public final class MainMessageHolder {
    public static final MutableLiveData<String> MAIN_MESSAGES;

    static {
        new Handler(Looper.getMainLooper());
        MAIN_MESSAGES = new MutableLiveData<>();
    }
}
