/*
 * Offers two static lifecycle hooks whose bodies do nothing.
 */
package unnamed;

public final class LifecycleHooks {
    public static void onCreate() {
    }

    public static void onDestroy() {
    }
}
