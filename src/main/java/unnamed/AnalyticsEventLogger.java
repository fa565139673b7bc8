/*
 * Forwards each event to AnalyticsLogger after appending the user source and the country as extra
 * key-value parameters. Its static block configures and starts the shared logger with this object
 * as listener. Static initializers run in textual order, so INSTANCE and defaultParams are already
 * set when the block attaches INSTANCE.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AnalyticsEventLogger implements BaseViewModel.Listener {
   public static final AnalyticsEventLogger INSTANCE = new AnalyticsEventLogger();
   public static final Map<String, Object> defaultParams = kotlin.collections.MapsKt.emptyMap();
   public static final BaseViewModel logger;

   @Override
   public final void onEvent(String event, String... params) {
      // Params alternate keys and values; e.g. ("screen","home") becomes
      // ("screen","home","buyusersource",source,"country",country), with "unknown" used for a null
      // source or country.
      java.util.List list = kotlin.collections.ArraysKt.toMutableList(params);
      list.add("buyusersource");
      String sourceName = UserSourceManager.INSTANCE.getSource();
      if (sourceName == null) {
         sourceName = "unknown";
      }

      list.add(sourceName);
      list.add("country");
      String countryName = CountryDetector.detectCountry();
      if (countryName == null) {
         countryName = "unknown";
      }

      list.add(countryName);
      String[] values = (String[])list.toArray(new String[0]);
      AnalyticsLogger.logEvent(event, Arrays.copyOf(values, values.length));
   }

   @Override
   public final void onText(String text) {
   }

   static {
      boolean debuggable = AppContextHolder.isDebuggable();
      LoggingSettings.debug = debuggable;
      if (debuggable) {
         // Debug builds flush every 5 minutes (300000 ms).
         LoggingSettings.flushIntervalMillis = TimeUnit.MINUTES.toMillis(5L);
      }
      boolean debug = LoggingSettings.debug;
      BaseViewModel eventLogger = LoggingSettings.logger;
      eventLogger.attachListener(INSTANCE, debug);
      if (!defaultParams.isEmpty()) {
         eventLogger.applyOptions(defaultParams);
      }
      Handler handler = LoggingSettings.handler;
      int flushMessage = LoggingSettings.flushMessage;
      // Clearing pending flush messages first leaves only the one scheduled on the next line.
      handler.removeMessages(flushMessage);
      handler.sendEmptyMessageDelayed(flushMessage, LoggingSettings.flushIntervalMillis);
      eventLogger.prepare();
      logger = eventLogger;
   }
}
