package com.android.billing.compat2.thirdpary

import unnamed.PurchaseRecord
import unnamed.ResultCallback6

   internal class GooglePayQueryPurchases1 (private val pay:GooglePay, private val type:Int, private val callback:ResultCallback6<List<PurchaseRecord>>) {

     /**
      * Each call runs one query for the given type and passes its result to the callback; if the
      * query throws, the callback is not called.
      */
     suspend operator fun invoke() {
        val purchaseRecord= pay.queryPurchases(type) ;
        callback.onResult(purchaseRecord)
    }
}
