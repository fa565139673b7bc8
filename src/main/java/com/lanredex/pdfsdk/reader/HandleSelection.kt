/*
 * Adds two selection handles to a PEditSelection and reports their touches to an optional
 * HandleListener. drawHandles sizes each drawable to its intrinsic size. The left one is anchored
 * to startHandle's right edge and the right one to endHandle's left edge, and both are shifted
 * toward each other by width divided by handleScale. onDraw paints them only while active, and
 * skipNextDraw suppresses one paint. Touch-down reports the selected handle's top center, and drag
 * reports raw event coordinates.
 */
package com.lanredex.pdfsdk.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import unnamed.BitmapEditor

internal abstract class HandleSelection(context: Context, bitmapEditor: BitmapEditor) :
    PEditSelection(
        context,
        bitmapEditor
    ) {

    lateinit var handleRight: Drawable
    lateinit var handleLeft: Drawable
    /**
     * Divisor of the drawable width used for the horizontal shift in drawHandles, so it must stay
     * nonzero.
     */
    var handleScale: Int = 0
    var listener: HandleListener? = null
    /**
     * One-shot flag that onDraw clears the first time it sees it set.
     */
    var skipNextDraw = false

    init {
        // The handles are drawn with the text-select drawables, each shifted by a quarter of its width.
        handleLeft = ContextCompat.getDrawable(context, leftHandleRes)!!
        handleRight = ContextCompat.getDrawable(context, rightHandleRes)!!
        handleScale = 4
    }

    interface HandleListener {

        fun onHandleDown(x: Int, y: Int, isLeft: Boolean)

        fun onHandleMove(x: Int, y: Int, isLeft: Boolean)
    }

    companion object {

        val leftHandleRes = R.drawable.abc_text_select_handle_left_mtrl_dark

        val rightHandleRes = R.drawable.abc_text_select_handle_right_mtrl_dark
    }

    /**
     * Unlike onDraw, this paints the handles without checking active.
     */
    override fun drawOverlay(canvas: Canvas) {

        drawHandles(canvas)
    }

    protected fun drawHandles(canvas: Canvas) {

        handleLeft.run {

            val rect = Rect(startHandle)
            rect.left = rect.right - intrinsicWidth
            rect.bottom = rect.top + intrinsicHeight
            // With a 48 px wide drawable and handleScale 4, the left handle moves 12 px right.
            rect.offset(rect.width() / handleScale, 0)
            bounds = rect
            draw(canvas)
        }

        handleRight.run {

            val rect = Rect(endHandle)
            rect.right = rect.left + intrinsicWidth
            rect.bottom = rect.top + intrinsicHeight
            // Integer division of the negated width gives the mirror shift, for example -48 / 4 =
            // -12 px.
            rect.offset(-rect.width() / handleScale, 0)
            bounds = rect
            draw(canvas)
        }
    }

    override fun onTouchDown(target: PEditView, event: MotionEvent?) {

        super.onTouchDown(target, event)

        val wm = target.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val (screenW, screenH) = DisplayMetrics().run {

            wm.defaultDisplay.getMetrics(this)

            widthPixels to heightPixels
        }

        // The screen center is only a fallback for a null event.
        val (x, y) =
            (event?.x?.toInt() ?: (screenW / 2)) to (event?.y?.toInt() ?: (screenH / 2))

        val point = Point(x, y)

        // When a handle is selected, the touch coordinates are discarded and the top center of
        // that handle's rect is reported. With no handle selected, the touch point is kept.
        when (selectedHandle) {
            HandleSelect.LEFT -> {

                val rect = Rect(startHandle)

                point.set(rect.centerX(), rect.top)
            }
            HandleSelect.RIGHT -> {

                val rect = Rect(endHandle)

                point.set(rect.centerX(), rect.top)
            }
            else -> {
            }
        }

        // The third argument is active, not which handle is held, despite the parameter name
        // isLeft.
        listener?.onHandleDown(point.x, point.y, active)
    }

    override fun onDraw(target: PEditView, canvas: Canvas, style: PEditView.TextStyle) {

        super.onDraw(target, canvas, style)

        // The check comes after super.onDraw, so the base drawing still runs and only the handles
        // miss this frame.
        if (skipNextDraw) {

            skipNextDraw = false
            return
        }

        if (!active) return

        drawHandles(canvas)
    }

    override fun onDragHandle(target: PEditView, event: MotionEvent?) {

        super.onDragHandle(target, event)

        if (event == null) return

        listener?.onHandleMove(event.x.toInt(), event.y.toInt(), active)
    }
}
