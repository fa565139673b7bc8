package com.obmeren.pdf.function.sign

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker

/** A signature drawn on the handwriting screen is saved as an image in the signature history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwrittenSignatureActivityTest {
    @Before
    fun setUp() = startAsNewProcess()

    @Test
    fun drawnSignatureIsSavedToTheHistory() {
        val activity = Robolectric.buildActivity(HandwrittenSignatureActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pad = activity.findViewById<View>(R.id.handwritten_signature_view)
        drawStroke(pad)
        activity.findViewById<View>(R.id.btn_save).performClick()

        val saved = await("the saved signature") {
            io { runBlocking { AppDatabase.INSTANCE.pdfEntityDao().getAll() } }.firstOrNull()
        }
        // The image holds the black stroke, and its path is handed to the screen that opened this one.
        val image = BitmapFactory.decodeFile(saved.savePath)
        assertTrue(Color.alpha(image.getPixel(pad.width / 2, pad.height / 2)) > 200)
        assertEquals(0, Color.alpha(image.getPixel(5, 5)))
        assertEquals(saved.savePath, AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value)
        assertTrue(activity.isFinishing)
    }
}

/** One stroke across the middle of the pad, as a finger draws it. */
fun drawStroke(pad: View) {
    val now = SystemClock.uptimeMillis()
    val y = pad.height / 2f
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad.width * 0.2f, y, 0))
    for (i in 1..10) {
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, pad.width * (0.2f + 0.06f * i), y, 0))
    }
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, pad.width * 0.8f, y, 0))
}
