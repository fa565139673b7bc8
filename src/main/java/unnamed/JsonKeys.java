/*
 * Lottie reader options that match the keys nm, hd and it as indices 0, 1 and 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonKeys {
  public static final JsonReader.Options options = JsonReader.Options.of("nm", "hd", "it");
}
