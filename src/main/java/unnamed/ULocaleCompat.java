/*
 * Thin static wrappers over the platform ICU ULocale: build one from a Locale, add likely subtags,
 * or read the script. The Object parameters must be ULocale instances, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public final class ULocaleCompat {
    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(Object uLocale) {
        return ULocale.addLikelySubtags((ULocale) uLocale);
    }

    public static String getScript(Object uLocale) {
        return ((ULocale) uLocale).getScript();
    }
}
