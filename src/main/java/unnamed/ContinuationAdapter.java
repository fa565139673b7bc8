/*
 * One class serves as four callbacks, a cursor row mapper, a Task continuation, a success
 * continuation and an activity-created listener, and reads its three Object fields differently in
 * each role. The row mapper turns stored event rows into EventRow objects and appends them to a
 * list. The Task continuation decides whether freshly fetched remote config must be stored. The
 * success continuation saves a new messaging token and broadcasts it when it changed. Each role
 * needs the constructor to receive owner, data and extra of exactly the types its method casts
 * them to; otherwise a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.applovin.impl.mediation.debugger.b.a.a;
import com.applovin.impl.mediation.debugger.ui.a.c;
import com.applovin.impl.sdk.o;
import com.applovin.impl.sdk.utils.b;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContinuationAdapter implements SuccessContinuation, Continuation, DeprecatedFlags.FlagListener, CursorQuery.RowMapper, b.a {
    /**
     * Typed only where used: the target row list in apply, the fetched-config task in then(Task),
     * the authorized entity in then(Object), and an argument of the static call in
     * onActivityCreated.
     */
    public final Object data;
    public final Object extra;
    public final Object owner;

    public ContinuationAdapter(Object owner, Object data, Object extra) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public Object apply(Object result) {
        // Reads columns by position: 0 event id, 1 transport name, 2 and 3 the two times, 4
        // encoding name, 5 inline payload, 6 code, 7 inline flag, 8 to 11 optional fields. The
        // query must select them in this order.
        Cursor cursor = (Cursor) result;
        CursorQuery store = (CursorQuery) this.owner;

        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline;
            // A nonzero column 7 means the payload sits in column 5 of this row; zero means it is
            // split into chunks in the event_payloads table.
            if (cursor.getInt(7) != 0) {
                inline = true;
            } else {
                inline = false;
            }

            EventRecord.Builder builder = new EventRecord.Builder();
            builder.attributes = new HashMap();
            String transportName = cursor.getString(1);
            if (transportName != null) {
                builder.transportName = transportName;
                builder.eventTimeMs = cursor.getLong(2);
                builder.uptimeMs = cursor.getLong(3);
                EncodedString encoding;
                byte[] payload;
                if (inline) {
                    String encodingName = cursor.getString(4);
                    if (encodingName == null) {
                        // A null encoding name falls back to the shared CursorQuery.EMPTY_ENCODING
                        // instead of a new EncodedString.
                        encoding = CursorQuery.EMPTY_ENCODING;
                    } else {
                        encoding = new EncodedString(encodingName);
                    }

                    payload = cursor.getBlob(5);
                    builder.payload = new EncodedPayload(encoding, payload);
                } else {
                    String encodingName = cursor.getString(4);
                    if (encodingName == null) {
                        encoding = CursorQuery.EMPTY_ENCODING;
                    } else {
                        encoding = new EncodedString(encodingName);
                    }

                    String selection = "event_id = ?";
                    String[] selectionArgs = new String[]{String.valueOf(eventId)};
                    // Chunks are ordered by sequence_num, so joining them rebuilds the payload in
                    // its stored order.
                    Cursor payloadCursor = store.getDatabase().query("event_payloads", new String[]{"bytes"}, selection, selectionArgs, (String)null, (String)null, "sequence_num");

                    try {
                        ArrayList chunks = new ArrayList();
                        int totalLength = 0;

                        while (payloadCursor.moveToNext()) {
                            byte[] chunk = payloadCursor.getBlob(0);
                            chunks.add(chunk);
                            totalLength += chunk.length;
                        }

                        // Works in two passes: sum the chunk lengths, then copy each chunk at the
                        // running position. Chunks of 3 and 5 bytes give an 8-byte array whose
                        // second chunk starts at index 3; no chunks give an empty array.
                        byte[] bytes = new byte[totalLength];
                        int position = 0;

                        for (int i = 0; i < chunks.size(); ++i) {
                            byte[] chunk = (byte[]) chunks.get(i);
                            System.arraycopy(chunk, 0, bytes, position, chunk.length);
                            position += chunk.length;
                        }

                        payload = bytes;
                    } finally {
                        payloadCursor.close();
                    }

                    builder.payload = new EncodedPayload(encoding, payload);
                }

                // Optional columns are copied only when non-null, so missing values keep the
                // builder's defaults.
                if (!cursor.isNull(6)) {
                    builder.code = cursor.getInt(6);
                }

                if (!cursor.isNull(8)) {
                    builder.sourceId = cursor.getInt(8);
                }

                if (!cursor.isNull(9)) {
                    builder.tagName = cursor.getString(9);
                }

                if (!cursor.isNull(10)) {
                    builder.blobA = cursor.getBlob(10);
                }

                if (!cursor.isNull(11)) {
                    builder.blobB = cursor.getBlob(11);
                }

                EventRecord record = builder.build();
                JobHandle job = (JobHandle) this.extra;
                EventRow row = new EventRow(eventId, job, record);
                ((List) this.data).add(row);
            } else {
                // A row without a transport name stops the whole mapping; rows added before it
                // stay in the list.
                throw new NullPointerException("Null transportName");
            }
        }

        // The rows go into the data list, so the return value carries nothing.
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Casts the three fields and the activity to the types the static call takes and passes
        // them on unchanged.
        c.ม((a)this.owner, (com.applovin.impl.mediation.debugger.ui.d.a)this.data, (o)this.extra, (MaxDebuggerAdUnitDetailActivity)activity);
    }

    @Override
    public Object then(Task task) {
        RemoteConfigController controller = (RemoteConfigController) this.owner;
        Task fetchedTask = (Task) this.data;
        Task resultTask;
        // A failed fetch, or one with a null result, resolves to false and stores nothing.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
            Task activatedTask = (Task) this.extra;
            if (activatedTask.isSuccessful()) {
                ConfigContainer activated = (ConfigContainer) activatedTask.getResult();
                // If the activated config has the same fetch time as the fetched one, nothing is
                // stored and the result is false.
                if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }

            // Otherwise the fetched container goes to controller.fetcher, and its task continues
            // on controller.executor through a DispatchAdapter2 built with 4; that chained task
            // becomes the result.
            Task storeTask = controller.fetcher.fetch(fetched);
            DispatchAdapter2 continuation = new DispatchAdapter2(controller, 4);
            resultTask = storeTask.continueWith(controller.executor, continuation);
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }

    @Override
    public Task then(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
        String authorizedEntity = (String) this.data;
        Store.Token currentToken = (Store.Token) this.extra;
        String token = (String) result;
        Store tokenStore = FirebaseMessaging.getStore(messaging.context);
        AppIdentity app = messaging.firebaseApp;
        app.ensureLoaded();
        // The default app uses an empty subtype and any other app uses its computed id, which
        // keeps the token entries of different apps apart.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.computeId();
        String appVersion = messaging.metadata.getAppVersionCode();
        // Holding the store's lock makes building the JSON and committing it one step for all code
        // that locks the same store.
        synchronized (tokenStore) {
            long timestamp = System.currentTimeMillis();
            String encoded;
            try {
                JSONObject object = new JSONObject();
                object.put("token", token);
                object.put("appVersion", appVersion);
                object.put("timestamp", timestamp);
                encoded = object.toString();
            } catch (JSONException e) {
                e.toString();
                encoded = null;
            }

            if (encoded != null) {
                SharedPreferences.Editor editor = tokenStore.store.edit();
                // For the default app and entity "123" the key is "|T|123|*"; the value holds the
                // token, the app version and the write time in milliseconds.
                editor.putString(subtype + "|T|" + authorizedEntity + "|*", encoded);
                // commit writes synchronously, so the entry is saved before the lock is released.
                editor.commit();
            }
        }

        // A broadcast goes out only when there was no cached token or the new token differs from
        // it, and only for the default app.
        if (currentToken == null || !token.equals(currentToken.token)) {
            AppIdentity defaultApp = messaging.firebaseApp;
            defaultApp.ensureLoaded();
            if ("[DEFAULT]".equals(defaultApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureLoaded();
                }
                // Notify listeners about the refreshed token
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastProcessor(messaging.context).process(intent);
            }
        }

        // Resolves to the new token whether or not it was stored or broadcast.
        return Tasks.forResult(token);
    }
}
