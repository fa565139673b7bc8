package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * Style of a settings row: the text colour given in the preference's XML attributes is read once
 * and put on the row's title each time the row is bound. The preferences create it by reflection
 * under both names.
 */
open class StyleCompat {
    private var textColor: ColorStateList? = null

    fun initStyle(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor), defStyleAttr, defStyleRes)
        textColor = a.getColorStateList(0)
        a.recycle()
    }

    fun applyStyle(view: View) {
        val color = textColor ?: return
        view.findViewById<TextView>(android.R.id.title)?.setTextColor(color)
    }
}

typealias StyleApplier = StyleCompat
