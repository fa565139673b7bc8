/*
 * Prebuilds the JSON reader option set for the keys nm, mm and hd, so a parser can match them by
 * position 0, 1 and 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeJsonOptions {
    public final static JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");
}
