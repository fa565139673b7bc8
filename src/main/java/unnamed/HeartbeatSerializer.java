/*
 * Exports and empties a heartbeat store on demand. Under the controller's lock it reads every
 * stored heartbeat, clears the storage and builds JSON shaped as
 * {"heartbeats":[{"agent":tag,"dates":[items]}],"version":"2"}. The text is gzipped into a base64
 * stream backed by an in-memory buffer, whose contents become the result.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatSerializer implements Callable {
    public final com.google.firebase.heartbeatinfo.ue15 controller;

    public HeartbeatSerializer(com.google.firebase.heartbeatinfo.ue15 controller) {
        this.controller = controller;
    }

    // Drains the stored heartbeats and returns them as gzipped, base64-encoded JSON.
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        com.google.firebase.heartbeatinfo.ue15 controller = this.controller;
        // Reading and clearing share this lock, so code locking the same controller cannot add
        // heartbeats between the two steps.
        synchronized (controller) {
            HeartbeatStorage heartbeatStorage = controller.ต.get();
            ArrayList heartbeats = heartbeatStorage.getHeartbeats();
            // Storage is emptied before serializing, so an exception below does not restore the
            // drained heartbeats.
            heartbeatStorage.clear();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < heartbeats.size(); i++) {
                ConfigSource configSource = (ConfigSource) heartbeats.get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", configSource.getTag());
                jSONObject.put("dates", new JSONArray(configSource.getItems()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Flags 11 combine NO_PADDING, NO_WRAP and URL_SAFE, giving one unpadded URL-safe
            // line.
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer and also closes the base64 stream, so
                // the buffer is complete before it is read.
                gZIPOutputStream.close();
            } catch (Throwable th) {
                try {
                    base64OutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            base64OutputStream.close();
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
