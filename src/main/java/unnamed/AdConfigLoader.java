/*
 * Loads a set of JSON configs keyed by number from a remote source and answers requests for some
 * of them. The constructor starts a fetch through the parent loader's configure method.
 * onDataLoaded parses the reply into a SparseArray that maps integer ids to JSON text and records
 * when it did so. submit answers from that array. onNoSource retries the fetch. Each load replaces
 * the whole array, so a reply that fails to parse leaves fewer or no entries rather than the
 * previous set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigLoader extends RemoteDataLoader implements ConfigScheduler {
   /**
    * Wall-clock millis of the last onDataLoaded. It is set even when parsing failed, then passed
    * to callbacks and compared in isStale.
    */
   public long lastUpdateTime2;
   public final int slotId;
   public final String configName;
   /**
    * Keys come from numeric top-level JSON keys; values are the nested objects' JSON text.
    */
   public SparseArray<String> configs;

   public AdConfigLoader(int slotId, String configName) {
      this.slotId = slotId;
      this.configName = configName;
      this.configs = new SparseArray();
      // A fetch is requested as soon as the loader is built, though fetchConfig may decline it.
      this.fetchConfig();
   }

   @Override
   public final void onDataLoaded(String data) {
      Intrinsics.checkNotNullParameter(data, "data");
      SparseArray<String> result = new SparseArray();

      try {
         // Skip characters up to ' ' at both ends
         int start = 0;
         // Worked example: for "  {..}\n", start stops at 2 and end backs up to the index of '}'.
         int end = data.length() - 1;
         boolean startFound = false;
         // First advances start past characters <= 32, then moves end back until it meets a
         // non-blank. On an all-blank string start passes end and the trimmed text is empty.
         while (start <= end) {
            boolean isBlank = data.charAt(startFound ? end : start) <= 32;
            if (!startFound) {
               if (!isBlank) {
                  startFound = true;
               } else {
                  start++;
               }
            } else if (!isBlank) {
               break;
            } else {
               end--;
            }
         }

         // Only a trimmed copy is tested; data itself keeps its surrounding whitespace, which
         // JSONObject accepts.
         if (!StringsKt.startsWith(data.subSequence(start, end + 1).toString(), "{", false)) {
            // A reply shorter than four characters throws here and is caught below.
            data = data.substring(2, data.length() - 2);
            Intrinsics.checkNotNullExpressionValue(data, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // The wrapped payload's decoder is a hidden-string cipher that is not rebuilt, so a
            // wrapped payload parses as no configs.
         }

         // Text that is not a JSON object throws JSONException, which is caught below.
         JSONObject json = new JSONObject(data);
         Iterator<String> idIterator = json.keys();
         while (idIterator.hasNext()) {
            String next = idIterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "keys.next()");
            // The trimmed key serves both as the id and as the name looked up below.
            String key = next.trim();
            int id = -1;
            try {
               id = Integer.parseInt(key);
            } catch (Exception e) {
               // keys that are not numbers are skipped
            }
            // Example: "12" gives id 12, "abc" is skipped, and "-1" is skipped too because it
            // equals the sentinel.
            if (id == -1) {
               continue;
            }
            JSONObject config = json.optJSONObject(key);
            // Keys whose value is a number, string or array are dropped.
            if (config != null) {
               result.put(id, config.toString());
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Sits after the try, so it also runs on failure, keeping any entries put before the
      // exception.
      this.configs = result;
      this.lastUpdateTime2 = System.currentTimeMillis();
   }

   public final void fetchConfig() {
      // When both conditions hold, no fetch is made.
      if (DeviceUtils.isRooted() && !AppContextHolder.isDebuggable()) {
         return;
      }

      String c = this.configName;
      int id = this.slotId;
      // Skips only when the slot id is non-positive and the name is empty; either one alone is
      // enough to fetch.
      if (id <= 0 && TextUtils.isEmpty(c)) {
         return;
      }

      this.configure(id, "adsy", c, "scsy");
   }

   @Override
   public final boolean isStale(long lastUpdateTime) {
      // Equal times count as not newer.
      return this.lastUpdateTime2 > lastUpdateTime;
   }

   @Override
   public final void onNoSource() {
      this.fetchConfig();
   }

   @Override
   public final void submit(ConfigApi.ConfigRequest req) {
      // The refresh is posted before the answer is built from the configs already held.
      this.postRefresh();
      int[] ids = req.ids;
      ConfigApi.ConfigCallback callback = req.callback;

      // Requests with no callback or no ids get no answer, though the refresh was still posted.
      if (null != callback && ids != null) {
         // Example: with configs {3, 7} and ids [3, 9], onSuccess receives {"3": {...}}. With no
         // id matching, it receives an empty object, not NO_DATA.
         if (this.configs.size() == 0) {
            callback.onError(ConfigApi.ErrorCode.NO_DATA);
         } else {
            JSONObject json = new JSONObject();

            for (int id : ids) {
               String value = this.configs.get(id);
               if (!(TextUtils.isEmpty(value))) {
                  try {
                     // Stored text is parsed again; a value that fails is logged and left out.
                     json.put("" + id, new JSONObject(value));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
            }

            callback.onSuccess(json, this.lastUpdateTime2);
         }
      }

   }

   @Override
   public final void registerIds(int... ids) {
      // Passing null throws from the Kotlin check.
      Intrinsics.checkNotNullParameter(ids, "ids");
   }
}
