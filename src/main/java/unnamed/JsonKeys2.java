/*
 * Prebuilt Lottie JsonReader options for matching the listed short field names.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonKeys2 {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
