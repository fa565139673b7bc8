package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds a {@link Context} together with a name.
 *
 */

public final class ContextKeyedStore {
    /**
     * A single map for the whole process, shared by every instance. Entries stay until something
     * removes them.
     */
    public static final HashMap instances = new HashMap<>();
    public final Context context;
    public final String name;

    public ContextKeyedStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

}
