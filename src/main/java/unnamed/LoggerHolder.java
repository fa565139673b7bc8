/*
 * Exposes one shared Marker instance, created when the class initializes, right after this class's
 * logger is looked up.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final Marker INSTANCE;

    static {
        Logger.getLogger(LoggerHolder.class.getName());
        INSTANCE = new Marker();
    }

    public static final class Marker {
    }
}
