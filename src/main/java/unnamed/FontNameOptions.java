/*
 * Prebuilt JsonReader option names for font fields, matched by index in the order family, name,
 * style, ascent.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FontNameOptions {
    public static final JsonReader.Options FONT_OPTIONS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
