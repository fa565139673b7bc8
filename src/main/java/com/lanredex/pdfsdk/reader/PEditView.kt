/*
 * Sends touch gestures to the active edit tool and draws every tool's overlay around the page
 * content. Touches come in through onTouch and go to the gesture detector. The detector calls the
 * tool for the current edit type, or the SELECTION tool when no type is chosen. With no type
 * chosen and no active selection, drags and flings also move through the pages. Styles are stored
 * per edit type, and tools only ever get copies of them. Changes to edit mode and edit type are
 * sent to every registered tool.
 */
package com.lanredex.pdfsdk.reader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import unnamed.EditCallback
import unnamed.LoadResult

class PEditView(context: Context, attrs: AttributeSet?) : PDocView(context, attrs), View.OnTouchListener, GestureDetector.OnGestureListener {
    init {
        // The view hears its own touches, which go through the gesture detector to the tools.
        setOnTouchListener(this)
    }

    var onDirtyChangedListener: Function1<Boolean, Unit>? = null
    var hasEdited: Boolean = false
    var onDownListener: Function0<Unit>? = null

    /**
     * Returns null when the editors map has no entry for the current type, so each gesture handler
     * does nothing in that case.
     */
    private fun getCurEditCallback(): EditCallback? {
        val type = editType
        return if (type == null) editors[EditType.SELECTION] else editors[type]
    }

    override fun onDown(e: MotionEvent): Boolean {
        onDownListener?.invoke()
        getCurEditCallback()?.onDown(this, e)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        getCurEditCallback()?.onFling(this)
        // The tool sees the fling first, and pages only move when movesPages() allows it, so an
        // active selection is not scrolled away while it is dragged.
        if (movesPages()) fling(velocityY)
        return true
    }

    /** With no tool chosen and no text selected, a drag or fling moves through the pages. */
    private fun movesPages() = editType == null && (editors[EditType.SELECTION] as? PEditSelection)?.active != true

    override fun onLongPress(e: MotionEvent) {
        getCurEditCallback()?.onLongPress(this, e)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        forEachCallback { _, cb ->
            cb.onMeasure(this)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        getCurEditCallback()?.onScroll(this, e1, e2)
        // The detector gives distanceY as the movement since the previous scroll event, so each
        // call moves the pages by only that step.
        if (movesPages()) moveRelativeTo(distanceY)
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        getCurEditCallback()?.onShowPress(this)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        getCurEditCallback()?.onSingleTapUp(this, e)
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector runs first, so a tool receives onDown or onScroll before the raw onMove or
        // onUp for the same event; the detector's result decides whether the touch is consumed.
        val ret = gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> getCurEditCallback()?.onMove(this, event)
            MotionEvent.ACTION_UP -> getCurEditCallback()?.onUp(this, event)
        }
        return ret
    }

    fun setEditColor(@ColorInt color: Int) {
        // With no edit type chosen, the color is dropped. Otherwise a missing style is created
        // with the other fields at their defaults, so red for PEN gives TextStyle(red, 12f, 12f).
        val type = editType ?: return
        val style = styles[type]
        if (style != null) {
            style.color = color
        } else {
            styles[type] = TextStyle(color)
        }
    }

    fun setEditMode(value: Boolean) {
        if (isEditMode != value) {
            isEditMode = value
            // Only a view in edit mode is registered as the session's active view; leaving edit
            // mode clears it.
            EditSession.activeView = if (value) this@PEditView else null
            forEachCallback { _: EditType, cb: EditCallback ->
                cb.onEditModeChanged(this, value)
            }
            // editType is cleared after tools hear of the mode change, so when a type was set they
            // then also receive onEditTypeChanged(null).
            if (!value) {
                editType = null
            }
        }
    }

    fun setPenStrokeWidth(strokeWidth: Float) {
        val type = editType ?: return
        val style = styles[type]
        if (style != null) {
            style.penStrokeWidth = strokeWidth
        } else {
            styles[type] = TextStyle(penStrokeWidth = strokeWidth)
        }
    }

    fun setTextFontSize(@Dimension(unit = Dimension.PX) size: Float) {
        val type = editType ?: return
        val style = styles[type]
        if (style != null) {
            style.textFontSize = size
        } else {
            styles[type] = TextStyle(textFontSize = size)
        }
    }

    override fun onDrawAfter(canvas: Canvas?) {
        if (canvas == null)
            return
        forEachCallback { type, cb ->
            cb.onDrawAfter(this, canvas, styleFor(type))
        }
    }

    fun forEachCallback(block: Function2<EditType, EditCallback, Unit>) {
        // Null tool entries are skipped; mutableMapOf keeps insertion order, so tools are called
        // and drawn in the order they were added.
        for ((key, callback) in editors) {
            callback?.let { block(key, it) }
        }
    }

    override fun onDrawPre(canvas: Canvas?) {
        if (canvas == null)
            return
        forEachCallback { type, cb ->
            cb.onDrawPre(this, canvas, styleFor(type))
        }
    }

    /**
     * Returns a copy of the style stored for [type], storing a default one first if none exists.
     */
    fun styleFor(type: EditType): TextStyle {
        // A copy is returned so that drawing code cannot change the stored style. On the first
        // call a default is stored and the recursive call then returns a copy of it.
        val style = styles[type]
        return if (style == null) {
            styles[type] = TextStyle()
            styleFor(type)
        } else TextStyle(style.color, style.penStrokeWidth, style.textFontSize)
    }

    override fun onLoadComplete(result: LoadResult) {
        super.onLoadComplete(result)
        // The document state's dirty flag is forwarded to whichever listener is set when the
        // change happens, not when loading finishes.
        result.documentState?.onDirtyChanged = { dirty ->
            onDirtyChangedListener?.invoke(dirty)
        }
    }

    private var isEditMode = false
    val inEditMode: Boolean
        get() = isEditMode
    val styles = mutableMapOf<EditType, TextStyle>()
    // The tool for each edit type; the edit screen fills it.
    val editors = mutableMapOf<EditType, EditCallback?>()
    val regions = arrayListOf<EditedRegion>()
    private val gestureDetector = GestureDetector(this.context, this)
    val annotDetector = AnnotDetector(this)

    var editType: EditType? = null
        set(value) {
            // Tools are notified only on a real change, so setting the same type twice sends one
            // notification.
            if (field != value) {
                field = value
                forEachCallback { _: EditType, cb: EditCallback ->
                    cb.onEditTypeChanged(this, value)
                }
            }
        }

    enum class EditType {
        SELECTION, HIGHLIGHT, STRIKEOUT, UNDERLINE, TEXT, PEN, ERASER
    }

    /**
     * Defaults are yellow, a 12 px pen stroke and 12 px text; all fields are mutable so the
     * setters can update a stored style in place.
     */
    class TextStyle(
            @ColorInt
            var color: Int = Color.YELLOW,
            var penStrokeWidth: Float = 12f,
            @Dimension(unit = Dimension.PX)
            var textFontSize: Float = 12f
    )

    class EditedRegion(val index: Int, val rect: RectF)
}
