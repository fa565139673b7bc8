/*
 * Callback that receives a ue15 result object together with a list of Purchase objects.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseResultListener {
    void onPurchasesUpdated(com.android.billingclient.api.ue15 result, List<Purchase> list);
}
