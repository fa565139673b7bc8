/*
 * Object whose finalizer, run when the garbage collector reclaims it, passes the wrapped pending
 * result through two static helpers before the usual finalization.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
   public final BasePendingResult pendingResult;

   public PendingResultReleaser(BasePendingResult pendingResult) {
      this.pendingResult = pendingResult;
   }

   @Override
   public final void finalize() throws Throwable {
      BasePendingResult.zal(BasePendingResult.zaj(this.pendingResult));
      super.finalize();
   }
}
