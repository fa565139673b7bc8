/*
 * Static accessors over the "inappconfig" preference store. Counts, style numbers and flags are
 * read with fixed defaults. saveStatus writes a status value together with a flag derived from it.
 * isAdsEnabled combines that stored flag with a remote config switch.
 */
package unnamed;

public final class PrefsHelper {

    public static final PrefsHelper instance = new PrefsHelper();

    public static final int getOpenCount() {
        return PrefsHelper.getPreferences().getInt("koacid_dkfkks", 0);
    }

    public static final boolean isFlagEnabled() {
        return PrefsHelper.getPreferences().getBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", false);
    }

    /**
     * The default is 1 here, while the other integer reads default to 0.
     */
    public static final int getSubscriptBannerStyle() {
        return PrefsHelper.getPreferences().getInt("cm_subcript_banner_style", 1);
    }

    public static final int getFirstStyle() {
        int style = PrefsHelper.getPreferences().getInt("cm_first_style_wdas", 0);
        // Falls back to the second key when the first one holds no positive value
        return style <= 0 ? PrefsHelper.getPreferences().getInt("cm_first_style_wdas10", 0) : style;
    }

    public static final void saveStatus(int value) {
        PrefsHelper.getPreferences().putInt("cm_pss_awasd", value);
        // The stored flag is true only when the value is below 1. Saving 0 leaves ads allowed;
        // saving 1 or more turns the flag off, so isAdsEnabled then returns false.
        boolean flag = value < 1;
        PrefsHelper.getPreferences().putBoolean("cm_najskdkf", flag);
        AppLogger tracker = AppLogger.instance;
        tracker.getClass();
        AppLogger.rootLogger.getClass();
    }

    public static final boolean isAdsEnabled() {
        // Defaults to true when nothing has been saved. The remote adSwitch is read only when the
        // stored flag is true, so the stored flag can turn ads off but never force them on.
        boolean enabled = PrefsHelper.getPreferences().getBoolean("cm_najskdkf", true);
        if (!enabled) {
            return false;
        } else {
            return RemoteConfig2.Loader.load().adSwitch;
        }
    }

    public static final boolean isOptionEnabled() {
        return PrefsHelper.getPreferences().getBoolean("cm_sb_dkkekfklskd", false);
    }

    /**
     * The code a premium unlock stores under "kkwnksdslmc"; nothing stored (0) never matches it.
     */
    public static final int unlockCode() {
        return 1;
    }

    /**
     * Every accessor calls this again rather than keeping a reference to the store.
     */
    public static final SharedPrefsManager.SpProxyBase getPreferences() {
        SharedPrefsManager.SpProxyBase preferences = SharedPrefsManager.INSTANCE.castSp("inappconfig");
        return preferences;
    }
}
