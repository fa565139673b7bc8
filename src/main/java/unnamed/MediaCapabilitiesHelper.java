/*
 * Adds the HLG HDR type to an ApplicationMediaCapabilities builder and returns the builder for
 * chaining.
 */
package unnamed;

import android.media.ApplicationMediaCapabilities;

public final class MediaCapabilitiesHelper {

    public static ApplicationMediaCapabilities.Builder withHlgHdrType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }
}
