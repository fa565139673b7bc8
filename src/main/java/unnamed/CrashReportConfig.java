package unnamed;

/**
 * Whether caught crashes are sent to the crash reporter: the application's exception callback
 * reports through Crashlytics only while enabled is set. On by default.
 */
public final class CrashReportConfig {
    public boolean enabled = true;

    public static final class Holder {
        private static final CrashReportConfig INSTANCE = new CrashReportConfig();

        public static CrashReportConfig getInstance() {
            return INSTANCE;
        }
    }
}
