/*
 * Wraps one query so it can be run later as a Callable. call() reads the service, calls zzr on the
 * object that zzhn.zza returns, then gets a store from zzf and passes key, tag and value to it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.Callable;

public final class MeasurementQueryCallable implements Callable {
   public final String key;
   public final String tag;
   public final String value;
   public final zzhn service;

   public MeasurementQueryCallable(zzhn service, String key, String tag, String value) {
      this.key = key;
      this.tag = tag;
      this.value = value;
      this.service = service;
   }

   @Override
   public final Object call() throws Exception {
      zzhn currentService = this.service;
      // Only the side effect of this call is used, and it runs before the store is fetched.
      zzhn.zza(currentService).zzr();
      com.google.android.gms.measurement.internal.ue21 store = zzhn.zza(currentService).zzf();
      String tagValue = this.tag;
      String valueText = this.value;
      // The result of the store call is returned unchanged as the callable's result.
      return store.ร(this.key, tagValue, valueText);
   }
}
