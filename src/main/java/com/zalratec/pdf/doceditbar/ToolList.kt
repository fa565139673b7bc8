package com.zalratec.pdf.doceditbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/** The edit bar's row of tools; a tap selects a tool, a second tap on it deselects it. */
class ToolList(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Item(val type: Int, val name: String, val icon: Int)

    var items: List<Item> = emptyList()
        private set
    var checkedType = -1
        private set
    var onToolClick: ((type: Int, selected: Boolean) -> Unit)? = null

    fun setItems(items: List<Item>) {
        this.items = items
        removeAllViews()
        for (item in items) {
            val view = ImageView(context)
            view.setImageResource(item.icon)
            view.contentDescription = item.name
            view.setOnClickListener { click(item.type) }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun click(type: Int) {
        val selected = checkedType != type
        check(if (selected) type else -1)
        onToolClick?.invoke(type, selected)
    }

    fun check(type: Int) {
        checkedType = type
        for (i in items.indices) getChildAt(i)?.isSelected = items[i].type == type
    }

    fun clearChecked() = check(-1)
}
