/*
 * Awaits the purchase query for the given type on the given GooglePay inside a suspend call and
 * passes the resulting Result straight to the callback.
 */
package com.android.billing.compat2.thirdpary

import unnamed.ProductPurchase
import unnamed.ResultCallback

   internal class GooglePayQueryPurchases1 (private val pay:GooglePay, private val type:Int, private val callback:ResultCallback<Result<List<ProductPurchase>>>) {

     suspend operator fun invoke() {
        val purchaseRecord= pay.queryPurchases(type) ;
        callback.onResult(purchaseRecord)
    }
}
