package com.zalratec.pdf.doceditbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import unnamed.DeviceUtils

/** The edit bar's row of colours; tapping one checks it and reports its entry. */
class ColorList(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Entry(val id: Int, val color: Int)

    var entries: List<Entry> = emptyList()
        private set
    var checkedId = -1
        private set
    var onPick: ((Entry) -> Unit)? = null

    fun setItems(items: List<Entry>) {
        entries = items
        removeAllViews()
        val size = DeviceUtils.dpToPxFloat(28f).toInt()
        for (entry in items) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(entry.color)
            }
            dot.setOnClickListener {
                check(entry.id)
                onPick?.invoke(entry)
            }
            addView(dot, LayoutParams(size, size).apply { marginEnd = size / 3 })
        }
    }

    fun check(id: Int) {
        checkedId = id
        for (i in entries.indices) getChildAt(i)?.isSelected = entries[i].id == id
    }

    fun clearChecked() = check(-1)
}
