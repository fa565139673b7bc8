/*
 * Callback taking a billing result and a list of purchases when purchases update.
 */
package unnamed;

import java.util.ArrayList;

@Deprecated
public interface PurchaseCallback2 {
  void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult,
      ArrayList purchases);
}
