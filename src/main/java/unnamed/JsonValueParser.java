/*
 * Reads values from a streaming JsonReader: points, colours, floats and lists of points. Each
 * method consumes one value and skips any extra trailing elements, so the reader ends up past that
 * value. parsePoints calls parsePoint for each nested array, and parsePoint uses parseFloat for
 * object fields. Point coordinates are multiplied by scale.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class JsonValueParser {

   /**
    * selectName returns the index of the matching name, 0 for x and 1 for y, and -1 for any other
    * key.
    */
   public static final JsonReader.Options NAMES = JsonReader.Options.of("x", "y");

   public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
      switch(reader.peek()) {
      // Bare numbers are taken as the first two elements of an array the caller already opened, as
      // parsePoints does; the rest of that array is skipped but left for the caller to close.
      case NUMBER: {
         float x = (float)reader.nextDouble();
         float y = (float)reader.nextDouble();

         while(reader.hasNext()) {
            reader.skipValue();
         }

         return new PointF(x * scale, y * scale);
      }
      case BEGIN_OBJECT: {
         reader.beginObject();
         float x2 = 0.0F;
         // Missing x or y keys leave that coordinate at 0.
         float y2 = 0.0F;

         while(reader.hasNext()) {
            int nameIndex = reader.selectName(NAMES);
            switch(nameIndex) {
            case 0:
               x2 = parseFloat(reader);
               break;
            case 1:
               y2 = parseFloat(reader);
               break;
            default:
               reader.skipName();
               reader.skipValue();
               break;
            }
         }

         reader.endObject();
         return new PointF(x2 * scale, y2 * scale);
      }
      // Only the first two elements are used, so [3, 4, 9] with scale 2 gives (6, 8).
      case BEGIN_ARRAY: {
         reader.beginArray();
         float arrayX = (float)reader.nextDouble();
         float arrayY = (float)reader.nextDouble();

         while(reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
         }

         reader.endArray();
         return new PointF(arrayX * scale, arrayY * scale);
      }
      default:
         throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
      }
   }

   public static int parseColor(JsonReader reader) throws IOException {
      reader.beginArray();
      // Components are fractions scaled to 0–255 and truncated, so 0.5 gives 127. Alpha is always
      // 255, and a fourth element is skipped.
      int r = (int)(reader.nextDouble() * 255.0D);
      int g = (int)(reader.nextDouble() * 255.0D);
      int b = (int)(reader.nextDouble() * 255.0D);

      while(reader.hasNext()) {
         reader.skipValue();
      }

      reader.endArray();
      int color = Color.argb(255, r, g, b);
      return color;
   }

   public static float parseFloat(JsonReader reader) throws IOException {
      JsonReader.Token token = reader.peek();
      float value;
      switch(token) {
      case NUMBER:
         value = (float)reader.nextDouble();
         break;
      // An array yields its first element, so [0.75, 1] gives 0.75.
      case BEGIN_ARRAY:
         reader.beginArray();
         value = (float)reader.nextDouble();

         while(reader.hasNext()) {
            reader.skipValue();
         }

         reader.endArray();
         break;
      default:
         throw new IllegalArgumentException("Unknown value for token of type " + token);
      }

      return value;
   }

   public static ArrayList parsePoints(JsonReader reader, float scale) throws IOException {
      ArrayList points = new ArrayList();
      reader.beginArray();

      // Any element that is not an array stops the loop, and endArray then expects the outer array
      // to end.
      while(reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
         reader.beginArray();
         points.add(parsePoint(reader, scale));
         reader.endArray();
      }

      reader.endArray();
      return points;
   }

}
