/*
 * Log sink that sends events to Firebase Analytics once initialize has stored the analytics
 * instance and set initialized; before that, every logging call returns without effect. Event
 * names are trimmed and have hyphens replaced by underscores, and map attributes become Bundle
 * strings. logMessage sends a name with no attributes through logEvent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseLogger extends AppLogger.LogSink {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void logBundle(Bundle bundle, String name) {
        String trimmed;
        String eventName;
        Intrinsics.checkNotNullParameter(bundle, "attributes");
        if (!this.initialized) {
            return;
        }
        // A null name yields no event name, so nothing is logged; otherwise " page-view " becomes
        // "page_view".
        if (name == null || (trimmed = StringsKt.trim((CharSequence) name).toString()) == null) {
            eventName = null;
        } else {
            eventName = StringsKt.replace(trimmed, "-", "_", false);
        }
        if (eventName == null) {
            return;
        }
        if (this.config.enabled) {
            bundle.toString();
        }
        // If initialized is true while the instance is still null, this throws rather than
        // skipping the event.
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(eventName, bundle);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
        throw null;
    }

    @Override
    public final void logEvent(String name, Map<String, String> map) {
        String trimmed;
        String eventName;
        Intrinsics.checkNotNullParameter(map, "attributes");
        if (!this.initialized) {
            return;
        }
        if (name == null || (trimmed = StringsKt.trim((CharSequence) name).toString()) == null) {
            eventName = null;
        } else {
            eventName = StringsKt.replace(trimmed, "-", "_", false);
        }
        if (eventName == null) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            CharSequence rawKey = entry.getKey();
            // Entries with an empty key or value are dropped. Kept keys get hyphens turned into
            // underscores, and values pass through unchanged, so {"a-b": "1", "c": ""} yields a
            // Bundle holding only a_b=1.
            if ((rawKey.length() > 0) && (entry.getValue().length() > 0)) {
                String key = StringsKt.replace(entry.getKey(), "-", "_", false);
                String value = entry.getValue();
                bundle.putString(key, value);
                if (this.config.enabled) {
                    stringBuffer.append(key).append("=").append(value).append(",");
                }
            }
        }
        boolean verbose = this.config.enabled;
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        if (analytics != null) {
            analytics.logEvent(eventName, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
            throw null;
        }
    }

    /**
     * Must run before logging; it sets the instance and the flag together, so later calls can
     * reach Firebase.
     */
    public final void initialize(Context context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(appContext)");
        this.firebaseAnalytics = instance;
        this.initialized = true;
    }

    @Override
    public final void logException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

    @Override
    public final void logMessage(String name) {
        if (!this.initialized) {
            return;
        }
        // An empty map produces an event with an empty Bundle.
        logEvent(name, new LinkedHashMap<>());
    }

    public FirebaseLogger(AppLogger.LogSink.LogSinkConfig logSinkConfig) {
        super(logSinkConfig);
    }
}
