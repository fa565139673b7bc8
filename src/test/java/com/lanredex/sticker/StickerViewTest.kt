package com.lanredex.sticker

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DrawableSticker

/** A signature placed on the sticker layer: laid out in the middle, dragged, removed by its delete button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerViewTest {
    private fun touch(view: StickerView, action: Int, x: Float, y: Float) {
        val e = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        view.onTouchEvent(e)
        e.recycle()
    }

    @Test
    fun signatureIsPlacedDraggedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val view = StickerView(app, null)
        FrameLayout(app).addView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1000)
        var removed: String? = null
        view.setOnRemoveCallback { removed = it }

        val sign = DrawableSticker(ColorDrawable(Color.BLUE), 200, 100).apply { tag = "sign-1" }
        view.addSticker(sign)
        view.draw(Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)))
        // Half the view wide, centred: 500 x 250 at (250, 375)
        assertEquals(250f, sign.points[0], 0.5f)
        assertEquals(375f, sign.points[1], 0.5f)
        assertEquals(750f, sign.points[4], 0.5f)
        assertEquals(625f, sign.points[5], 0.5f)

        touch(view, MotionEvent.ACTION_DOWN, 500f, 500f)
        touch(view, MotionEvent.ACTION_MOVE, 550f, 520f)
        touch(view, MotionEvent.ACTION_UP, 550f, 520f)
        assertEquals(300f, sign.points[0], 0.5f)
        assertEquals(395f, sign.points[1], 0.5f)

        touch(view, MotionEvent.ACTION_DOWN, 300f, 395f)
        touch(view, MotionEvent.ACTION_UP, 300f, 395f)
        assertTrue(view.stickers.isEmpty())
        assertEquals("sign-1", removed)
    }

    @Test
    fun afterDeselectingADragMovesTheTopStickerOfTwoOverlapping() {
        val app = RuntimeEnvironment.getApplication()
        val page = FrameLayout(app)
        val view = StickerView(app, null)
        page.addView(view)
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1000, 1000)
        val below = DrawableSticker(ColorDrawable(Color.RED), 200, 100)
        val above = DrawableSticker(ColorDrawable(Color.BLUE), 200, 100)
        view.addSticker(below)
        view.addSticker(above)
        view.draw(Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)))

        // Touches reach the view through its parent, as on screen: a tap outside, then a drag.
        fun touch(action: Int, x: Float, y: Float) {
            val e = MotionEvent.obtain(0L, 0L, action, x, y, 0)
            page.dispatchTouchEvent(e)
            e.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_UP, 100f, 100f)
        touch(MotionEvent.ACTION_DOWN, 500f, 500f)
        touch(MotionEvent.ACTION_MOVE, 550f, 520f)
        touch(MotionEvent.ACTION_UP, 550f, 520f)

        assertEquals(300f, above.points[0], 0.5f)
        assertEquals(395f, above.points[1], 0.5f)
        assertEquals(250f, below.points[0], 0.5f)
    }
}
