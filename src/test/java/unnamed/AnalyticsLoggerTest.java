package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsLoggerTest {

   @Test
   @SuppressWarnings("unchecked")
   public void eventReachesTheSinksWithItsActionAndPairs() {
      List<String> names = new ArrayList<>();
      List<Map<String, String>> attributes = new ArrayList<>();
      AppLogger.LogSink sink = new AppLogger.LogSink(new AppLogger.LogSink.LogSinkConfig(false)) {
         @Override
         public void logEvent(String eventId, Map<String, String> attrs) {
            names.add(eventId);
            attributes.add(attrs);
         }
      };
      AppLogger.rootLogger.sinks.add(sink);
      try {
         AnalyticsLogger.logEvent(" fun ", "buyuser2", "version", "7", "type", "0_null");
      } finally {
         AppLogger.rootLogger.sinks.remove(sink);
      }

      Map<String, String> expected = new HashMap<>();
      expected.put("action", "buyuser2");
      expected.put("version", "7");
      expected.put("type", "0_null");
      assertEquals(1, names.size());
      assertEquals("fun", names.get(0));
      assertEquals(expected, attributes.get(0));
   }
}
