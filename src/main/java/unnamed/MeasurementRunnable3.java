/*
 * Captures a zzmh instance and a timestamp so that run can later pass both to the static zzmh.zza,
 * on whichever thread calls run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzmh;

public final class MeasurementRunnable3 implements Runnable {
   public final long timestamp;
   public final zzmh measurementService;

   public MeasurementRunnable3(zzmh measurementService, long timestamp) {
      this.timestamp = timestamp;
      this.measurementService = measurementService;
   }

   public final void run() {
      zzmh.zza(this.measurementService, this.timestamp);
   }
}
