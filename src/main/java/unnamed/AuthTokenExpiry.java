/*
 * Judges whether a token record counts as expired: a null or empty ด is expired, and otherwise ฬ +
 * พ is compared with the current time in seconds plus one hour of slack.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenExpiry {
    public static final long EXPIRY_SLACK_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static AuthTokenExpiry instance;
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final FeatureFlags store;

    public AuthTokenExpiry(FeatureFlags str) {
        store = str;
    }

    public final boolean isAuthTokenExpired(com.google.firebase.installations.local.ue15 token) {
        if (TextUtils.isEmpty(token.ด)) {
            return true;
        }
        long expiresAt = token.ฬ + token.พ;
        store.getClass();
        // E.g. a sum of 10,000 against now 7,000 gives 10,000 < 10,600, so the token is expired.
        return expiresAt < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SLACK_SECONDS;
    }
}
