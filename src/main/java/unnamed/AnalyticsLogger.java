package unnamed;

import java.util.HashMap;

/**
 * Static entry for analytics events: an event name followed by key/value pairs, handed to
 * AppLogger's sinks. With an odd count the first parameter is the event's action, as in
 * logEvent("fun", "buyuser2", "version", v). log, track, logNamed and postEvent are the same call
 * under the names the callers use.
 */
public final class AnalyticsLogger {

   private AnalyticsLogger() {
   }

   public static void logEvent(String event, String... params) {
      AppLogger.LogEvent logEvent = new AppLogger.LogEvent(event);
      if (params.length > 0) {
         HashMap<String, String> attributes = new HashMap<>();
         int start = params.length % 2;
         if (start == 1) {
            attributes.put("action", params[0]);
         }
         for (int i = start; i < params.length; i += 2) {
            attributes.put(params[i], params[i + 1]);
         }
         logEvent.attributes = attributes;
      }
      logEvent.log();
   }

   public static void log(String event, String... params) {
      logEvent(event, params);
   }

   public static void track(String event, String... params) {
      logEvent(event, params);
   }

   public static void logNamed(String event, String... params) {
      logEvent(event, params);
   }

   public static void postEvent(String event, String... params) {
      logEvent(event, params);
   }

   public static void logEventWithParams(String event, String action, String[] params) {
      String[] all = new String[params.length + 1];
      all[0] = action;
      System.arraycopy(params, 0, all, 1, params.length);
      logEvent(event, all);
   }
}
