package com.zalratec.pdf.function.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import unnamed.DeviceUtils

/** The reader's small menu over the page: a row of labels; a tap reports the label's index. */
class PopupMenu private constructor(context: Context) : PopupWindow(context) {
    class Item(val text: String)

    var onItemClick: ((menu: PopupMenu, index: Int) -> Unit)? = null

    companion object {
        fun create(context: Context, items: List<Item>): PopupMenu {
            val menu = PopupMenu(context)
            val row = LinearLayout(context)
            row.setBackgroundColor(Color.DKGRAY)
            val padding = DeviceUtils.dpToPxFloat(10f).toInt()
            items.forEachIndexed { index, item ->
                val label = TextView(context)
                label.text = item.text
                label.setTextColor(Color.WHITE)
                label.setPadding(padding, padding, padding, padding)
                label.setOnClickListener { menu.onItemClick?.invoke(menu, index) }
                row.addView(label)
            }
            menu.contentView = row
            menu.width = ViewGroup.LayoutParams.WRAP_CONTENT
            menu.height = ViewGroup.LayoutParams.WRAP_CONTENT
            menu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            menu.isOutsideTouchable = true
            return menu
        }
    }
}
