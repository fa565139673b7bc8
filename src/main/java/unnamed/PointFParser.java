/*
 * Reads a PointF from a Lottie JSON reader, multiplying its coordinates by scale. Arrays and
 * objects go to JsonValueParser.parsePoint, while a bare number starts an x, y pair that is read
 * directly.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointFParser implements ValueParser {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public final Object convert(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonValueParser.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonValueParser.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // Two consecutive numbers become x and y; for example, 1.5 and 2 with scale 2 give PointF(3,
      // 4).
      PointF point =
          new PointF(
              (float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.ร()) {
        reader.วะ();
      }
      return point;
    } else {
      // Any other token, such as a string or null, throws with the token named in the message.
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
