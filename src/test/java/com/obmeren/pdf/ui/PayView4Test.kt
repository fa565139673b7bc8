package com.obmeren.pdf.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import com.android.billing.compat2.PayDialogFragment
import com.android.billing.compat2.PayManager
import com.obmeren.pdf.function.billing.Billing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.document.scanner.pro.R
import unnamed.AppInitializer

/** With the pay page's style set to 4, a premium action opens the paywall on PayView4; with no store nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class PayView4Test {

    private var style = 0

    @After
    fun restore() {
        if (style != 0) Billing.payPage.firstStyle = style
        PayManager.setPurchases(null)
    }

    @Test
    fun styleFourPaywallShowsPayView4AndStaysLocked() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.attach(app)
        PayManager.init(app, Billing)
        PayManager.setPurchases(null)
        style = Billing.payPage.firstStyle
        // the pay page style the remote config picks
        Billing.payPage.firstStyle = 4

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Billing.startPayPage(activity, "test_premium")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(R.layout.layout_pay_view_4, started.getIntExtra("iblri_fkdfke", 0))

        val paywall = Robolectric.buildActivity(BillingActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = paywall.supportFragmentManager.findFragmentByTag(PayDialogFragment::class.java.name)!!
        val view = page.view as PayView4
        // no store answers: both plan rows wait with their spinners
        assertEquals(View.VISIBLE, view.topProgressBar.visibility)
        assertEquals(View.VISIBLE, view.bottomProgressBar.visibility)

        // continue with no plan loaded buys nothing, and the premium check stays locked
        view.findViewById<View>(R.id.btn_continue_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Billing.isBillingAllowed())
        assertTrue(paywall.supportFragmentManager.fragments.contains(page))
    }
}
