package unnamed;

import android.app.Application;

/**
 * The ad layer's start-up state: the config QrApplication hands it, the application it runs in and
 * the uncaught-exception handler it installs once set up.
 */
public final class AdSetup {
    public static final AdSetup INSTANCE = new AdSetup();

    public TrackingConfig config;
    public final Application application = (Application) AppContextHolder.appContext;
    public final CrashHandlers crashHandler = new CrashHandlers();

    private AdSetup() {
    }
}
