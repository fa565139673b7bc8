package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TciParser implements ComponentRegistry.Initializer {
   public static final TciParser INSTANCE = new TciParser();
   public static MetadataJsonParser.ParsedList service;
   public static NetworkCache tciData;

   @Override
   public final void initialize() {
      service = (MetadataJsonParser.ParsedList)ComponentRegistry.instance.get(16, MetadataJsonParser.class);
   }

   /**
    * Replaces tciData on every call. It becomes null when "tci" is missing or empty. Otherwise the
    * cache's target comes from the configs that parsed, with null entries skipped.
    */
   public static void parseTci(JSONObject json) {
      JSONArray tciArray = json.optJSONArray("tci");
      ArrayList configs = null;
      NetworkCache cache = null;
      if (tciArray != null && tciArray.length() > 0) {
         cache = new NetworkCache();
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
            cache.target = (TrackerConfig)CollectionsKt.getOrNull(configs, 0);
         }
      }

      tciData = cache;
   }
}
