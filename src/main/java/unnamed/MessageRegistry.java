/*
 * Returns false for every message, so the Handler falls back to its own handling; the class also
 * exposes a shared concurrent map keyed by string.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageRegistry implements Handler.Callback {

    public static final ConcurrentHashMap<String, Object> pendingMessages = new ConcurrentHashMap<>();

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
