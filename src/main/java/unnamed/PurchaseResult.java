/*
 * Immutable pair of a billing result and the purchases that came with it; the given list is stored
 * as is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseResult {
    public final List purchases;
    public final com.android.billingclient.api.ue15 billingResult;

    public PurchaseResult(com.android.billingclient.api.ue15 billingResult, ArrayList arrayList) {
        this.purchases = arrayList;
        this.billingResult = billingResult;
    }
}
