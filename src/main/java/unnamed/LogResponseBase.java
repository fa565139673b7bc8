/*
 * Reads the wait interval from a JSON log response. parseWaitMillis scans the top-level object's
 * fields in order, skips the others, and returns on the first nextRequestWaitMillis, accepting a
 * number or a numeric string. For {"a":1,"nextRequestWaitMillis":"3000"} it returns 3000. A
 * missing field throws IOException, and the finally block closes the reader and its source on
 * every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class LogResponseBase {
    public static SimpleLogResponse parseWaitMillis(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    return jsonReader.peek() == JsonToken.STRING ? new SimpleLogResponse(Long.parseLong(jsonReader.nextString())) : new SimpleLogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public abstract long getWaitMillis();
}
