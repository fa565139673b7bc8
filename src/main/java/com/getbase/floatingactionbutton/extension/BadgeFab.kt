package com.getbase.floatingactionbutton.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.getbase.floatingactionbutton.FloatingActionButton

/**
 * Floating action button that can show a badge dot at its top-right corner (the premium mark on
 * the add-folder button). The library has no such view; it is written from its callers.
 */
class BadgeFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FloatingActionButton(context, attrs, defStyleAttr) {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    var showBadge: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBadge) {
            val radius = width / 10f
            canvas.drawCircle(width - radius * 2, radius * 2, radius, badgePaint)
        }
    }
}
