package com.zalratec.pdf.function.read

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.GuideTipDialog
import unnamed.PrefsHelper

/** The reader's sign button shows the signature guide the first time only; "got it" goes on to the sign sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureGuideTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun firstSignShowsTheGuideOnceThenTheSignSheet() {
        startAsNewProcess()
        val file = tmp.newFile("doc.pdf")
        PDDocument().use { it.addPage(PDPage(PDRectangle.LETTER)); it.save(file) }
        val reader = Robolectric.buildActivity(FragmentActivity::class.java)
        reader.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = reader.setup().get()
        val fragment = ReadingFragment.newInstance(file.path, 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await("the page") { fragment.binding!!.pdfContent.takeIf { it.pageCount == 1 } }
        val sign = fragment.binding!!.fabLayout.coverFabLayout.findViewById<View>(R.id.fab_sign)

        sign.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = ShadowDialog.getLatestDialog() as GuideTipDialog
        assertTrue(guide.isShowing)
        assertEquals(activity.getString(R.string.signature_guide_desc),
            guide.findViewById<TextView>(R.id.scan_tip).text.toString())
        assertTrue(PrefsHelper.isFlagEnabled())

        // Got it closes the guide and opens the sign sheet.
        guide.findViewById<View>(R.id.btn_got_it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.isShowing)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing && sheet.findViewById<View>(R.id.btn_container) != null)

        // The next time the sign sheet opens straight away.
        sheet.dismiss()
        sign.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GuideTipDialog })
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again.isShowing && again.findViewById<View>(R.id.btn_container) != null)
    }
}
