/*
 * Single callback that receives a billing result plus an untyped list.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback2 {
    void onPurchasesResult(com.android.billingclient.api.ue15 result, ArrayList arrayList);
}
