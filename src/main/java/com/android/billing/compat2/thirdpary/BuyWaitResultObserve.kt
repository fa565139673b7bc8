/*
 * Subscribes an observer to the purchase results in purchasesLiveData, and LiveData removes it
 * when the owner is destroyed.
 */
package com.android.billing.compat2.thirdpary

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.Result

import unnamed.ProductPurchase

internal fun GooglePay.observeBuyWaitResult(owner: LifecycleOwner, observer: Observer<Result<List<ProductPurchase>>>) {
    purchasesLiveData.observe(owner, observer)
}
