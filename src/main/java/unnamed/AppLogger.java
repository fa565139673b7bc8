/*
 * Routes log calls from LogEvent objects through one shared CompositeLogSink, which forwards each
 * call, in list order, to the sinks held in its sinks list. LogEvent.log calls logMessage when no
 * attributes are set and logEvent with the attribute map otherwise. Each LogSink reads its own
 * LogSinkConfig.enabled flag and returns early when it is false. The composite's overrides never
 * check the composite's own flag.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AppLogger {
    public static boolean debugEnabled = false;
    public static final AppLogger instance = new AppLogger();
    public static final String TAG = AppLogger.class.getName();
    /**
     * rootLogger is built during class initialization from debugEnabled's value at that moment,
     * which is false. Its config flag is final, so setting debugEnabled later leaves rootLogger's
     * enabled flag false; it only changes whether LogEvent.log formats its attributes.
     */
    public static final CompositeLogSink rootLogger = new CompositeLogSink(debugEnabled);

    /**
     * A named event with optional attributes; callers fill the public attributes map before
     * calling log.
     */
    public static final class LogEvent {
        public HashMap attributes;
        public final String eventId;

        public LogEvent(String id) {
            // Surrounding whitespace is trimmed, so " scan_done " is stored as "scan_done" and
            // both spellings reach the sinks as one id.
            this.eventId = kotlin.text.StringsKt.trim((CharSequence) id).toString();
        }

        public final void log() {
            HashMap map = this.attributes;
            String eventId = this.eventId;
            // Only a null map selects logMessage; an empty map still goes to logEvent, just with
            // no pairs.
            if (map == null) {
                AppLogger.instance.getClass();
                AppLogger.rootLogger.logMessage(eventId);
                return;
            }
            AppLogger.instance.getClass();
            if (AppLogger.debugEnabled) {
                ArrayList arrayList = new ArrayList(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    arrayList.add(entry.getKey() + "=" + entry.getValue());
                }
                CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
            }
            AppLogger.rootLogger.logEvent(eventId, map);
        }
    }

    public abstract static class LogSink {
        public boolean initialized;
        public final LogSinkConfig config;

        public static final class LogSinkConfig {
            public final boolean enabled;
            /**
             * Starts true for every new config, while enabled is fixed at construction.
             */
            public boolean active;

            public LogSinkConfig(boolean enabled) {
                this.enabled = enabled;
                this.active = true;
            }
        }

        public LogSink(LogSinkConfig logSinkConfig) {
            this.config = logSinkConfig;
        }

        public void logEvent(String eventId, Map<String, String> attributes) {
            if (!this.config.enabled) {
                return;
            }
            ArrayList arrayList = new ArrayList(attributes.size());
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                arrayList.add(entry.getKey() + "=" + entry.getValue());
            }
            CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
        }

        public void logException(Throwable exception) {
            if (this.config.enabled) {
                exception.getMessage();
            }
        }

        public void logBundle(Bundle attributes, String eventId) {
            if (!this.config.enabled) {
                return;
            }
            // The list begins with a copy of the keys and then gets one key=value entry per key,
            // so keys a and b holding 1 and 2 give [a, b, a=1, b=2].
            Iterable iterable = attributes.keySet();
            ArrayList arrayList = new ArrayList(CollectionsKt.toList(iterable));
            for (String key : (Iterable<String>) iterable) {
                arrayList.add(key + "=" + attributes.get(key));
            }
            arrayList.toString();
        }

        public void logMessage(String id) {
            boolean enabled = this.config.enabled;
        }
    }

    public static final class CompositeLogSink extends LogSink {
        public ArrayList sinks;
        public final ConcurrentHashMap<String, LogSink> sinkMap;

        public CompositeLogSink(boolean enabled) {
            super(new LogSinkConfig(enabled));
            this.sinkMap = new ConcurrentHashMap<>();
            this.sinks = new ArrayList();
        }

        @Override
        public final void logEvent(String eventId, Map<String, String> attributes) {
            // Children run in the insertion order of sinks, and each one filters on its own
            // enabled flag; an empty list turns every forwarded call into a no-op.
            for (LogSink logSink : (ArrayList<LogSink>) this.sinks) {
                logSink.config.getClass();
                logSink.logEvent(eventId, attributes);
            }
        }

        @Override
        public final void logException(Throwable exception) {
            for (LogSink logSink : (ArrayList<LogSink>) this.sinks) {
                logSink.config.getClass();
                logSink.logException(exception);
            }
        }

        @Override
        public final void logBundle(Bundle attributes, String eventId) {
            for (LogSink logSink : (ArrayList<LogSink>) this.sinks) {
                logSink.config.getClass();
                logSink.logBundle(attributes, eventId);
            }
        }

        @Override
        public final void logMessage(String id) {
            for (LogSink logSink : (ArrayList<LogSink>) this.sinks) {
                logSink.config.getClass();
                logSink.logMessage(id);
            }
        }
    }
}
