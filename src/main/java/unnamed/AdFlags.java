package unnamed;

/**
 * Ad start-up flags.
 */
public final class AdFlags {
    /** Set when a debuggable build starts before the ad manager exists, so its set-up is still due. */
    public static boolean pendingInit;

    private AdFlags() {
    }
}
