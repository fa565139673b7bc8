package com.obmeren.pdf.function.sign

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfManager
import unnamed.Signature
import unnamed.saveBitmap
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.zalratec.pdf.function.read.ReadingFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.PrefsHelper
import unnamed.TestPages

/** The reader's sign button: a signature drawn on the handwriting screen is placed on the open page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignOnPageTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        startAsNewProcess()
        // A paying user who has seen the signature guide once.
        TestPages.buy(RuntimeEnvironment.getApplication())
        PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
    }

    private fun redPixels(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        var red = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val p = bitmap.getPixel(x, y)
            if (Color.red(p) > 150 && Color.green(p) < 100 && Color.blue(p) < 100) red++
        }
        return red
    }

    @Test
    fun drawnSignatureIsPlacedOnThePage() {
        val file = tmp.newFile("doc.pdf")
        PDDocument().use { it.addPage(PDPage(PDRectangle.LETTER)); it.save(file) }
        val reader = Robolectric.buildActivity(FragmentActivity::class.java)
        reader.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = reader.setup().get()
        val fragment = ReadingFragment.newInstance(file.path, 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.binding!!.pdfContent
        await("the page") { page.takeIf { it.pageCount == 1 } }
        assertEquals(0, redPixels(page))

        // Sign, then the handwritten signature in the sheet: with no saved signature yet, the pad opens.
        fragment.binding!!.fabLayout.coverFabLayout.findViewById<View>(R.id.fab_sign).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(0).performClick()
        val intent: Intent = await("the signature pad") { shadowOf(activity).nextStartedActivity }
        val pad = Robolectric.buildActivity(HandwrittenSignatureActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        pad.findViewById<View>(R.id.color_red).performClick()
        drawStroke(pad.findViewById(R.id.handwritten_signature_view))
        pad.findViewById<View>(R.id.btn_save).performClick()

        // The signature comes back to the page as a sticker; done writes it into the page.
        await("the signature sticker") { fragment.takeIf { it.stickerCount == 1 } }
        assertEquals(0, redPixels(page))
        fragment.binding!!.actionDone.performClick()
        await("the signature on the page") { redPixels(page).takeIf { it > 10 } }
    }

    @Test
    fun aSignatureDeletedByItsButtonLeavesThePage() {
        val file = tmp.newFile("doc.pdf")
        PDDocument().use { it.addPage(PDPage(PDRectangle.LETTER)); it.save(file) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val fragment = ReadingFragment.newInstance(file.path, 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await("the page") { fragment.binding!!.pdfContent.takeIf { it.pageCount == 1 } }
        // A saved signature, placed from the list that the sign sheet opens.
        val image = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        io { AppDatabase.INSTANCE.pdfEntityDao().insert(Signature(1L, saveBitmap(image, PdfManager.signaturePath, Bitmap.CompressFormat.PNG), 0)) }
        fragment.binding!!.fabLayout.coverFabLayout.findViewById<View>(R.id.fab_sign).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(0).performClick()
        val intent: Intent = await("the saved signatures") { shadowOf(activity).nextStartedActivity }
        val list = Robolectric.buildActivity(HistorySignActivity::class.java, intent).setup().visible().get()
        await("the list") { list.findViewById<RecyclerView>(R.id.list_view)?.takeIf { it.childCount == 1 } }
            .getChildAt(0).findViewById<View>(R.id.sign).performClick()
        await("the signature sticker") { fragment.takeIf { it.stickerCount == 1 } }

        val stickers = fragment.binding!!.pdfSticker
        val corner = stickers.stickers[0].points
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            stickers.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, corner[0], corner[1], 0))
        }
        assertEquals(0, fragment.stickerCount)
    }
}
