/*
 * Captures the arguments of one service event call so that the call can run later on whatever
 * executes this Runnable.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zziv;

public final class MeasurementEventRunnable implements Runnable {
   public final String eventName;
   public final String sessionId;
   public final String origin;
   public final long timestampMillis;
   public final Bundle params;
   public final boolean isDefault;
   public final boolean isRealtime;
   public final boolean isInternal;
   public final zziv service;

   /**
    * Constructor arguments after the service follow the same order that run passes to zza, with
    * sessionId last.
    */
   public MeasurementEventRunnable(zziv service, String eventName, String origin, long timestampMillis, Bundle params, boolean isDefault, boolean isRealtime, boolean isInternal, String sessionId) {
      this.eventName = eventName;
      this.origin = origin;
      this.timestampMillis = timestampMillis;
      this.params = params;
      this.isDefault = isDefault;
      this.isRealtime = isRealtime;
      this.isInternal = isInternal;
      this.sessionId = sessionId;
      this.service = service;
   }

   @Override
   public final void run() {
      String eventName = this.eventName;
      String origin = this.origin;
      long timestampMillis = this.timestampMillis;
      Bundle params = this.params;
      boolean isDefault = this.isDefault;
      boolean isRealtime = this.isRealtime;
      boolean isInternal = this.isInternal;
      String sessionId = this.sessionId;
      // Fields are read at run time, not when the object is built, but all of them are final, so
      // the values passed are the ones given to the constructor.
      this.service.zza(eventName, origin, timestampMillis, params, isDefault, isRealtime, isInternal, sessionId);
   }
}
