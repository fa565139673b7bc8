/*
 * Key names a Lottie JSON reader matches by position, in this order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeKeys {
    public static final JsonReader.Options options = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
