package com.obmeren.pdf.function.billing

import android.app.Activity
import android.os.Looper
import com.android.billing.compat2.PayDialogFragment
import com.android.billing.compat2.PayManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.obmeren.pdf.ui.BillingActivity
import com.obmeren.pdf.ui.PayView3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppInitializer

/** A premium action opens the paywall while unpaid; a purchase the test makes unlocks it. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @Test
    fun paywallOpensUnpaidAndPurchaseUnlocks() {
        val app = RuntimeEnvironment.getApplication()
        // what the application's attachBaseContext does
        AppInitializer.attach(app)
        PayManager.init(app, Billing)
        // no purchase left from an earlier test in this process
        PayManager.setPurchases(null)
        shadowOf(Looper.getMainLooper()).idle()

        // no store here: nothing is bought, so the premium check sends the user to the paywall
        assertFalse(Billing.isBillingAllowed())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Billing.startPayPage(activity, "test_premium")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        assertEquals(PayDialogFragment::class.java, started.getSerializableExtra("ikfpcn_dfef"))

        // the paywall page itself: the pay fragment with its pay view
        val paywall = Robolectric.buildActivity(BillingActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = paywall.supportFragmentManager.findFragmentByTag(PayDialogFragment::class.java.name)
        assertTrue(page!!.view is PayView3)

        // the test's own purchase, handed to the pay layer's purchase-update path
        val purchase = Purchase(
            """{"orderId":"GPA.2","productIds":["com.billing.year"],"purchaseState":1,""" +
                """"purchaseToken":"t2","acknowledged":true,"autoRenewing":true}""",
            "sig"
        )
        PayManager.proxy.googlePay.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Billing.isBillingAllowed())
    }
}
