/*
 * A filter thumbnail tile that inflates its own layout, keeps its child views, and uses applyState
 * to switch among three looks: none shows only noneView; normal shows the image, normal marker and
 * a pale label; selected shows the image, check mark and a dark label. When built from XML it is
 * reset to none, so callers must call applyState afterwards to show a thumbnail.
 */
package com.obmeren.pdf.function.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import pdf.document.scanner.pro.R

class FilterCoverView : FrameLayout {
    val cardView: CardView?
    val crownView: ImageView?
    val imageView: ImageView?
    val noneView: ImageView?
    val checkedView: ImageView?
    val normalView: ImageView?
    val textView: TextView?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflating with this as root attaches the layout to the frame, so the lookups below
        // search its children; a missing id yields null, hence the nullable fields and the ?.
        // calls.
        val view: View = inflate(context, R.layout.layout_filter_cover_view, this)
        cardView = view.findViewById(R.id.card_view)
        imageView = view.findViewById(R.id.image_view)
        checkedView = view.findViewById(R.id.checked_view)
        normalView = view.findViewById(R.id.normal_view)
        textView = view.findViewById(R.id.text_view)
        noneView = view.findViewById(R.id.none_view)
        crownView = view.findViewById(R.id.crown_view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only runs when the view comes from XML; views built in code keep the layout's own
        // visibilities.
        applyState(STATE_NONE)
    }

    /**
     * Any other value changes nothing, and STATE_NONE keeps the text colour left by the previous
     * state.
     */
    public fun applyState(state: Int) {
        when (state) {
            STATE_NORMAL -> {
                imageView?.setVisibility(VISIBLE)
                checkedView?.setVisibility(GONE)
                normalView?.setVisibility(VISIBLE)
                textView?.setVisibility(VISIBLE)
                textView?.setTextColor(Color.parseColor("#80FFFFFF"))
                noneView?.setVisibility(GONE)
            }
            STATE_NONE -> {
                imageView?.setVisibility(GONE)
                checkedView?.setVisibility(GONE)
                normalView?.setVisibility(GONE)
                textView?.setVisibility(GONE)
                noneView?.setVisibility(VISIBLE)
            }
            STATE_SELECTED -> {
                imageView?.setVisibility(VISIBLE)
                checkedView?.setVisibility(VISIBLE)
                normalView?.setVisibility(GONE)
                textView?.setVisibility(VISIBLE)
                textView?.setTextColor(Color.parseColor("#99000000"))
                noneView?.setVisibility(GONE)
            }
        }
    }

    companion object {
        public const val STATE_NONE: Int = 0
        public const val STATE_NORMAL: Int = 1
        public const val STATE_SELECTED: Int = 2
    }
}
