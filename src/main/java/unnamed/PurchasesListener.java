/*
 * Callback receiving a billing result together with the updated purchase list.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(com.android.billingclient.api.ue15 billingResult, List<Purchase> list);
}
