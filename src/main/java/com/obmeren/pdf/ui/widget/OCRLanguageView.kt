/*
 * A horizontal strip of OCR language labels. The constructor inflates the layout, gives the list a
 * horizontal layout manager, the shared adapter and a gap decoration, then hides the view.
 * setSelectedLanguage swaps the items and posts refreshLayout to the list, so sizing runs after
 * the new items are laid out. refreshLayout sets the list width from gravity and shows the view.
 */
package com.obmeren.pdf.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pdf.document.scanner.pro.R
import unnamed.LanguageAdapter
import unnamed.dpToPx

class OCRLanguageView : FrameLayout {
    /**
     * Starts empty, so refreshLayout measures nothing until setSelectedLanguage supplies codes.
     */
    val adapter: LanguageAdapter = LanguageAdapter().apply { items = emptyList() }
    /**
     * Read only by refreshLayout. Only LEFT, START and CENTER_HORIZONTAL change the list width.
     */
    var gravity: Int = Gravity.START
    /**
     * Labels are measured at 10sp from system metrics, so the estimate holds only for labels drawn
     * at that size.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            10f,
            Resources.getSystem().displayMetrics
        )
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        adapter.onClickListener = l
    }

    fun setSelectedLanguage(codeData: List<String>) {
        adapter.items = codeData
        adapter.notifyDataSetChanged()
        // If the list is not found, no refresh is posted and the view stays invisible.
        findViewById<RecyclerView>(R.id.rv_result_language)?.post(
            {
                refreshLayout(this)
            }
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_ocr_language_view, this)

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_result_language)?.apply {
            layoutManager = linearLayoutManager
            adapter = this@OCRLanguageView.adapter
            addItemDecoration(LanguageItemDecoration())
        }
        // Hidden until refreshLayout has set the list width.
        visibility = View.INVISIBLE
    }

    companion object {

        /**
         * 刷新布局：水平居中时按语言文字宽度设置recy的宽度，超出可用宽度时设为0；靠左时宽度设为0
         */
        @JvmStatic
        fun refreshLayout(view: OCRLanguageView) {
            when (view.gravity) {
                Gravity.LEFT, Gravity.START -> {
                    // Width 0 in ConstraintLayout means match constraints, and reassigning the
                    // params triggers a new layout pass.
                    val rv = view.findViewById<RecyclerView>(R.id.rv_result_language)
                    (rv.layoutParams as ConstraintLayout.LayoutParams).width = 0
                    rv.layoutParams = rv.layoutParams
                }

                Gravity.CENTER_HORIZONTAL -> {
                    var totalWidth = 0f
                    // Each label counts its text plus 15dp on both sides, plus the decoration's
                    // 10dp gap before every label but the first. With labels of 40 and 60px, and
                    // dpToPx giving 45 and 30, the total is 130 + 150 + 30 = 310px.
                    view.adapter.items.forEachIndexed { index, language ->
                        totalWidth += view.paint.measureText(language)
                        totalWidth += (dpToPx(15) * 2)
                        if (index != 0) {
                            totalWidth += dpToPx(10)
                        }
                    }
                    val parentView = view.findViewById<View>(R.id.root_ocr_language)
                    val fixed = view.findViewById<View>(R.id.tv_title_language)
                    val rv = view.findViewById<RecyclerView>(R.id.rv_result_language)
                    val realWidth = parentView.width - fixed.width
                    // A sum equal to or above the room beside the title falls to width 0, so the
                    // list fills its constraints.
                    if (totalWidth < realWidth) {
                        (rv.layoutParams as ConstraintLayout.LayoutParams).width = totalWidth.toInt()
                        rv.layoutParams = rv.layoutParams
                    } else {
                        (rv.layoutParams as ConstraintLayout.LayoutParams).width = 0
                        rv.layoutParams = rv.layoutParams
                    }
                }
            }
            view.parent.requestLayout()
            view.visibility = View.VISIBLE
        }
    }

    inner class LanguageItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A child with no holder counts as -1 and also gets the gap.
            val position = parent.getChildViewHolder(view)?.layoutPosition ?: -1
            if (position != 0) {
                outRect.left = dpToPx(10)
            }
        }
    }
}
