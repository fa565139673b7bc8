package com.zalratec.pdf.doceditbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.View
import unnamed.DeviceUtils

/** The pen's stroke widths, each shown as a dot of its size; a tap reports the size's index. */
class PenSizes(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** width: the stroke in px; size: its label; index: its place; dotSize: the dot shown for it, in px. */
    class Size(val width: Float, val size: Float, val index: Int, val dotSize: Int)

    var sizes: List<Size> = emptyList()
        private set
    var onPick: ((index: Int) -> Unit)? = null

    fun setItems(sizes: List<Size>) {
        this.sizes = sizes
        removeAllViews()
        val cell = DeviceUtils.dpToPxFloat(32f).toInt()
        for (size in sizes) {
            val holder = FrameLayout(context)
            val dot = View(context)
            dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFF333333.toInt()) }
            holder.addView(dot, FrameLayout.LayoutParams(size.dotSize, size.dotSize, Gravity.CENTER))
            holder.setOnClickListener {
                check(size.index)
                onPick?.invoke(size.index)
            }
            addView(holder, LayoutParams(cell, cell))
        }
    }

    fun check(index: Int) {
        for (i in sizes.indices) getChildAt(i)?.isSelected = sizes[i].index == index
    }
}
