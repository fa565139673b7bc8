package com.lanredex.pdfsdk.reader.function.addtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.lanredex.pdfsdk.reader.R

/**
 * A text box the text tool places on a page at (x, y), in the page view's coordinates. Its text is
 * shown in [textView]; the help box around it has a delete button at its top left and an edit
 * button at its bottom right, and dragging the box moves it. The tool writes the text into the
 * page at [bounds].
 */
class TextStickerView(context: Context, x: Float, y: Float) : FrameLayout(context) {
    private val density = context.resources.displayMetrics.density
    /** Radius of the two buttons; the box sits this far inside the view so they fit. */
    private val buttonRadius = 10 * density
    /** Space between the box's edge and its text. */
    val padding = 6 * density

    var textView: TextView? = TextView(context)
    /** Whether the help box and its buttons are drawn. */
    var helpBoxVisible = true
        private set
    /** Whether the text was set since the sticker showed its hint. */
    var textEdited = false
        private set
    /** 2 once the sticker is written into the page or removed. */
    var state = 0

    private var editText: EditText? = null
    private var onEditClick: ((TextStickerView) -> Unit)? = null
    private var onDeleteClick: ((TextStickerView) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.GRAY
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 4 * density), 0f)
    }
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    init {
        setWillNotDraw(false)
        val inset = buttonRadius.toInt()
        setPadding(inset, inset, inset, inset)
        textView!!.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
        textView!!.text = context.getString(R.string.input_hint)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The box's top left corner is at the point given.
        translationX = x - buttonRadius
        translationY = y - buttonRadius
    }

    var text: String
        get() = textView?.text?.toString() ?: ""
        set(value) {
            textEdited = true
            textView?.text = value
        }

    /** In pixels. */
    var textSize: Float
        get() = textView?.textSize ?: 0f
        set(value) {
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    val textColor: Int
        get() = textView?.currentTextColor ?: Color.BLACK

    fun setTextColor(color: Int) {
        textView?.setTextColor(color)
    }

    /** The field of the dialog the text is typed in, or null once it is gone. */
    fun setEditText(editText: EditText?) {
        this.editText = editText
    }

    fun setShowHelpBox(show: Boolean) {
        helpBoxVisible = show
        invalidate()
    }

    fun setOnEditClickListener(listener: (TextStickerView) -> Unit) {
        onEditClick = listener
    }

    fun setOnDeleteClickListener(listener: (TextStickerView) -> Unit) {
        onDeleteClick = listener
    }

    /** The box (text and [padding]) in the parent's coordinates. */
    val bounds: RectF
        get() = RectF(
            left + translationX + buttonRadius, top + translationY + buttonRadius,
            left + translationX + width - buttonRadius, top + translationY + height - buttonRadius
        )

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!helpBoxVisible) return
        val box = RectF(buttonRadius, buttonRadius, width - buttonRadius, height - buttonRadius)
        canvas.drawRect(box, boxPaint)
        canvas.drawCircle(box.left, box.top, buttonRadius, buttonPaint)
        canvas.drawCircle(box.right, box.bottom, buttonRadius, buttonPaint)
    }

    private fun onButton(x: Float, y: Float, cx: Float, cy: Float) =
        (x - cx) * (x - cx) + (y - cy) * (y - cy) <= buttonRadius * buttonRadius

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                if (helpBoxVisible && onButton(event.x, event.y, buttonRadius, buttonRadius)) {
                    onDeleteClick?.invoke(this)
                    return true
                }
                if (helpBoxVisible && onButton(event.x, event.y, width - buttonRadius, height - buttonRadius)) {
                    onEditClick?.invoke(this)
                    return true
                }
                setShowHelpBox(true)
            }
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
