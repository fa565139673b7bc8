/*
 * Detaches an observer from purchasesLiveData, undoing the registration made by
 * observeBuyWaitResult.
 */
package com.android.billing.compat2.thirdpary

import androidx.lifecycle.Observer
import kotlin.Result

import unnamed.ProductPurchase

internal fun GooglePay.removeBuyWaitResultObserver(observer: Observer<Result<List<ProductPurchase>>>) {
    purchasesLiveData.removeObserver(observer)
}
