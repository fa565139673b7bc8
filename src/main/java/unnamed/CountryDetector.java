/*
 * Resolves a country code by trying three sources in a fixed order and keeping the first non-empty
 * result: the IP locator's country, then the SIM country, then the locale country.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

public final class CountryDetector {

    public static final CountryDetector instance = new CountryDetector();

    static {
        // Shifts each character of the literal down by 10 and logs the result as a message when
        // the class loads.
        StringBuilder a = new StringBuilder();
        for (char c : "V`XRV_rVV_XYV[GG".toCharArray()) {
            a.append((char) (((int) c) - 10));
        }
        AppLogger.rootLogger.logMessage(a.toString());
    }


    /**
     * Returns the IP locator's country when it is non-empty. Otherwise it falls back to the SIM
     * code and then to the locale code, so the result is whatever the locale lookup gives when the
     * first two are empty. The application context must be set before either fallback runs, or
     * checkNotNull throws.
     */
    public static String detectCountry() {
        IpLocator ipLocator = IpLocator.INSTANCE;
        // getClass() here only forces a null check on the singleton before it is used.
        ipLocator.getClass();
        String mCountry = ipLocator.getCountry();
        if (TextUtils.isEmpty(mCountry)) {
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            mCountry = DeviceUtils.getSimCountryCode(context);
        }
        if (TextUtils.isEmpty(mCountry)) {
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            mCountry = DeviceUtils.getLocaleCountryCode(context);
        }
        return mCountry;
    }

    /**
     * Delegates to detectCountry, so each call repeats the full lookup with no caching.
     */
    public static String getCountry() {
        return detectCountry();
    }

}
