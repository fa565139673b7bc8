/*
 * Awaits the purchase history query on the given GooglePay inside a suspend call and passes the
 * resulting Result straight to the callback.
 */
package com.android.billing.compat2.thirdpary

import com.android.billingclient.api.PurchaseHistoryRecord
import unnamed.ResultCallback

internal class GooglePayQueryPurchaseHistory1 (private val pay:GooglePay, private val callback:ResultCallback<Result<List<PurchaseHistoryRecord>>>) {

     suspend operator fun invoke() {
        val purchaseRecord= pay.queryPurchaseHistory() ;
        callback.onResult(purchaseRecord)
    }
}
