package com.obmeren.pdf.function.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker
import unnamed.Signature
import unnamed.saveBitmap

/** The signature history: the saved signatures listed, one picked, or a new one added. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistorySignActivityTest {
    private lateinit var saved: Signature

    @Before
    fun setUp() {
        startAsNewProcess()
        val image = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        saved = Signature(saveBitmap(image, PdfManager.signaturePath, Bitmap.CompressFormat.PNG), 5)
        io { AppDatabase.INSTANCE.pdfEntityDao().insert(saved) }
    }

    private fun openList(): Pair<HistorySignActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HistorySignActivity::class.java).putExtra("divnwi_xniebe", false)
        val activity = Robolectric.buildActivity(HistorySignActivity::class.java, intent).setup().visible().get()
        val list = await("the list") { activity.findViewById<RecyclerView>(R.id.list_view)?.takeIf { it.childCount == 1 } }
        return activity to list
    }

    @Test
    fun pickedSignatureIsHandedOn() {
        val (activity, list) = openList()
        list.getChildAt(0).findViewById<View>(R.id.sign).performClick()

        assertEquals(saved.savePath, AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addButtonOpensAPadThatStaysOpen() {
        val (activity, _) = openList()
        activity.findViewById<View>(R.id.top_bar).let { (it as android.view.ViewGroup).getChildAt(1) }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.getBooleanExtra("start_from", false))

        val pad = Robolectric.buildActivity(HandwrittenSignatureActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pad.isFinishing)
    }
}
