package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TciParser implements SourceReporter.Refresher {
   public static final TciParser INSTANCE = new TciParser();
   public static MetadataJsonParser.ParsedList service;
   public static TrackerConfig tciData;

   @Override
   public final void refresh() {
      service = SourceReporter.INSTANCE.getRuleConfig(16, MetadataJsonParser.class);
   }

   /**
    * Replaces tciData on every call. It becomes null when "tci" is missing or empty. Otherwise it
    * is the first of the configs that parsed, with null entries skipped.
    */
   public static void parseTci(JSONObject json) {
      JSONArray tciArray = json.optJSONArray("tci");
      ArrayList configs = null;
      TrackerConfig cache = null;
      if (tciArray != null && tciArray.length() > 0) {
         if (tciArray.length() > 0) {
            configs = new ArrayList<>();
            int length = tciArray.length();
            for (int i = 0; i < length; i++) {
               TrackerConfig config = TrackerConfig.ConfigParser.parse(tciArray.optJSONObject(i));
               if (config != null) {
                  configs.add(config);
               }
            }
         }

         if (configs != null) {
            cache = (TrackerConfig)CollectionsKt.getOrNull(configs, 0);
         }
      }

      tciData = cache;
   }
}
