/*
 * Function adapter that, when invoked with a PayResult callback, starts a payment on the proxy's
 * pay client with the stored request code and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.PayProxy;

public final class PayResultRelay implements Function1 {
   public final PayProxy proxy;
   public final int requestCode;

   public PayResultRelay(PayProxy proxy, int requestCode) {
      this.proxy = proxy;
      this.requestCode = requestCode;
   }

   @Override
   public final Object invoke(Object result) {
      // The argument must be a PayResult, or this cast throws ClassCastException.
      PayResult onResult = (PayResult) result;
      PayProxy proxy = this.proxy;
      Intrinsics.checkNotNullParameter(proxy, "this$0");
      Intrinsics.checkNotNullParameter(onResult, "onResult");
      proxy.payClient.startPay(this.requestCode, onResult);
      return Unit.INSTANCE;
   }
}
