/*
 * Runs the suspending product-details query and passes its result to a callback for callback-based
 * callers.
 */
package com.android.billing.compat2.thirdpary

import unnamed.PayProductDetails
import unnamed.QueryProductParams
import unnamed.ResultCallback

internal suspend fun GooglePay.queryProductDetailsTo(query: QueryProductParams, callback: ResultCallback<Result<List<PayProductDetails>>>) =
    callback.onResult(queryProductDetails(query))
