/*
 * Holds a volatile Context and a copy-on-write listener set, so other threads see updates to
 * either without locking.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListenerRegistry {
    public volatile Context context;

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
