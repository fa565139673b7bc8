package com.android.billing.compat2.thirdpary

import unnamed.CoroutineScopes
import unnamed.ResultCallback6

internal class GooglePayQueryPurchaseHistory1 (private val pay:GooglePay, private val callback:ResultCallback6<List<CoroutineScopes>>) {

     /**
      * Each call runs one history query and passes its result to the callback; if the query
      * throws, the callback is not called and the exception reaches the caller.
      */
     suspend operator fun invoke() {
        val purchaseRecord= pay.queryPurchaseHistory() ;
        callback.onResult(purchaseRecord)
    }
}
