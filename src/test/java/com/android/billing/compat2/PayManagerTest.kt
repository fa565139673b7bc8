package com.android.billing.compat2

import android.os.Looper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppContextHolder
import unnamed.ProductPurchase
import unnamed.ProxyInterface

/** A purchase that Play reports to GooglePay's update listener reaches the app through PayManager. */
@RunWith(RobolectricTestRunner::class)
class PayManagerTest {

    @Test
    fun purchaseUpdateReachesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        var received: List<ProductPurchase>? = null
        PayManager.init(app, object : ProxyInterface {
            override fun onPurchasesChanged(data: List<ProductPurchase>?) {
                received = data
            }
        })
        // no purchase left from an earlier test in this process
        PayManager.setPurchases(null)
        // no store here: nothing is bought
        assertTrue(PayManager.getPurchases(null).isNullOrEmpty())

        // the test's own purchase, handed to the app's purchase-update path
        val purchase = Purchase(
            """{"orderId":"GPA.1","productIds":["com.billing.year"],"purchaseState":1,""" +
                """"purchaseToken":"t1","acknowledged":true,"autoRenewing":true}""",
            "sig"
        )
        PayManager.proxy.googlePay.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase)
        )
        shadowOf(Looper.getMainLooper()).idle()

        val bought = received!!.single()
        assertEquals("com.billing.year", bought.productId)
        assertEquals("GPA.1", bought.orderId)
    }
}
