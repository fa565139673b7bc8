package com.android.billing.compat.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billing.compat.bean.PurchaseItem
import com.android.billingclient.api.Purchase
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.startAsNewProcess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ResultSender
import unnamed.SharedPrefsManager

/** The purchase-history check reports a purchase whose trial has run out with the "purchaseStateChange" local broadcast. */
@RunWith(RobolectricTestRunner::class)
class BillingReportWorkerTest {
    @Test
    fun aDuePurchaseIsBroadcast() {
        startAsNewProcess()
        // The trial key the purchase left, as BillingManager stores it: due at 1000 ms, sku, price, currency.
        SharedPrefsManager.castSp("PrefCommon").edit().putString("cm_lbpsi_kdkefk", "1000_com.billing.year_4.99_USD").apply()
        var heard: Intent? = null
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard = intent }
        }, IntentFilter("purchaseStateChange"))

        // The purchase history the store hands over, to the worker's callback (off the main thread).
        val purchase = Purchase("""{"orderId":"GPA.1","productIds":["com.billing.year"],"purchaseTime":500,"purchaseState":1,"purchaseToken":"t1"}""", "sig")
        io { `BillingReportWorker$1`(ResultSender()).onSuccess(arrayListOf(PurchaseItem.fromPurchase(purchase))) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, heard!!.getIntExtra("state", -1))
        assertEquals("GPA.1", heard!!.getStringExtra("orderId"))
    }
}
