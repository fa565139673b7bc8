package com.android.billing.compat2.thirdpary

import unnamed.ProductQuery
import unnamed.ResultCallback
import unnamed.SkuWrapper

/**
 * The callback runs only after the suspended query returns, and the query's result is passed as
 * is.
 */
internal suspend fun GooglePay.queryProductDetailsTo(query: ProductQuery, callback: ResultCallback<List<SkuWrapper>>) =
    callback.onResult(queryProductDetails(query))
