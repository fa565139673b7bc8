package com.zalratec.pdf.doceditbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pdf.document.scanner.pro.R
import unnamed.OnAlphaChangedListener

/**
 * The reader's edit bar: a row of tools at the bottom, above it the tool's options (colours, pen
 * widths or font sizes) and, above those, the alpha bar (AlphaBar) for the picked colour. Each tool keeps
 * its own colour, pen width and font size (its entry), shown again when the tool is picked.
 */
class DocEditBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class ColorEvent(val color: Int)
    class ToolEvent(val type: Int, val selected: Boolean)
    private class Entry(var color: Int? = null, var colorId: Int? = null, var fontSize: Float? = null, var penIndex: Int? = null)

    /** The font sizes to pick from; a tap reports the size. */
    class FontSizeRow(context: Context) : LinearLayout(context) {
        var onPick: ((Float) -> Unit)? = null
        fun setItems(sizes: List<Float>) {
            removeAllViews()
            for (size in sizes) {
                val label = TextView(context)
                label.text = size.toInt().toString()
                label.setOnClickListener { onPick?.invoke(size) }
                addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    val alphaBar = AlphaBar(context, null).apply { max = maxAlpha; progress = maxAlpha }
    val colorList = ColorList(context)
    val penSizes = PenSizes(context)
    val fontSizeBar = FontSizeRow(context)
    val toolList = ToolList(context)
    private val extraEntrance = ImageView(context).apply { setImageResource(R.drawable.icon_system_more) }
    private val optionsPanel = LinearLayout(context).apply { orientation = VERTICAL }

    var penMode = false
    var textMode = false
    var defaultFontSize = 0f
    var expanded = false
        private set
    private var alphaPanelVisible = false
    private var alphaLimit = false
    private var alphaColor = Color.BLACK
    /** The alpha last chosen on the bar or set for it, given to each colour picked. */
    private var chosenAlpha = 255
    private val entries = HashMap<Int, Entry>()

    private var onColorChanged: ((ColorEvent) -> Unit)? = null
    private var onPenChanged: ((Int) -> Unit)? = null
    private var onFontSizeChanged: ((Float) -> Unit)? = null
    private var onToolItemClick: ((ToolEvent) -> Unit)? = null
    private var onExtraEntranceClick: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        optionsPanel.addView(colorList)
        optionsPanel.addView(penSizes)
        optionsPanel.addView(fontSizeBar)
        val toolRow = LinearLayout(context)
        toolRow.addView(toolList, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        toolRow.addView(extraEntrance)
        addView(alphaBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(optionsPanel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toolRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        alphaBar.visibility = GONE
        optionsPanel.visibility = GONE

        colorList.onPick = { entry ->
            entries.getOrPut(toolList.checkedType) { Entry() }.apply { color = entry.color; colorId = entry.id }
            setAlphaBarColor(entry.color)
            onColorChanged?.invoke(ColorEvent(withAlpha(entry.color, chosenAlpha)))
        }
        penSizes.onPick = { index ->
            entries.getOrPut(toolList.checkedType) { Entry() }.penIndex = index
            onPenChanged?.invoke(index)
        }
        fontSizeBar.onPick = { size ->
            entries.getOrPut(toolList.checkedType) { Entry() }.fontSize = size
            onFontSizeChanged?.invoke(size)
        }
        toolList.onToolClick = { type, selected ->
            if (selected) entries[type]?.let { entry ->
                entry.colorId?.let { colorList.check(it) }
                entry.color?.let { setAlphaBarColor(it) }
                entry.penIndex?.let { penSizes.check(it) }
            }
            onToolItemClick?.invoke(ToolEvent(type, selected))
        }
        extraEntrance.setOnClickListener { onExtraEntranceClick?.invoke(!alphaPanelVisible) }
        alphaBar.setOnAlphaChangedListener(OnAlphaChangedListener { value ->
            chosenAlpha = value
            onColorChanged?.invoke(ColorEvent(withAlpha(alphaColor, value)))
        })
    }

    private fun withAlpha(color: Int, alpha: Int) = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

    private fun slide(view: View, visible: Boolean, anim: Boolean) {
        if (!anim) {
            view.visibility = if (visible) VISIBLE else GONE
            return
        }
        view.visibility = VISIBLE
        view.alpha = if (visible) 0f else 1f
        ObjectAnimator.ofFloat(view, "alpha", if (visible) 1f else 0f).apply {
            duration = 200
            if (!visible) addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    view.visibility = GONE
                }
            })
            start()
        }
    }

    fun clickTool(type: Int) = toolList.click(type)

    fun setSelectedTool(type: Int) = toolList.check(type)

    /** The thumb's limits follow the bar's width, so they are set again once the shown bar is laid out. */
    fun setAlphaPanelVisible(visible: Boolean, anim: Boolean) {
        alphaPanelVisible = visible
        slide(alphaBar, visible, anim)
        if (visible && alphaLimit) {
            alphaBar.setThumbLimitEnabled(true)
            alphaBar.post { alphaBar.setAlpha(chosenAlpha) }
        }
    }

    fun setToolbarVisible(visible: Boolean, anim: Boolean) {
        expanded = visible
        if (visible) togglePanel(show = true, skipAnim = true)
        slide(optionsPanel, visible, anim)
    }

    /** Lays the options out for the tool: pen widths for the pen, font sizes for text, colours for the rest and those two. */
    fun togglePanel(show: Boolean, skipAnim: Boolean) {
        penSizes.visibility = if (show && penMode) VISIBLE else GONE
        fontSizeBar.visibility = if (show && textMode) VISIBLE else GONE
        colorList.visibility = if (show) VISIBLE else GONE
    }

    fun setAlphaBarColor(color: Int) {
        alphaColor = color
        alphaBar.setColors(withAlpha(color, 0), withAlpha(color, 255))
    }

    fun setAlphaBarAlpha(alpha: Int) {
        chosenAlpha = alpha
        alphaBar.setAlpha(alpha)
    }

    fun setAlphaBarThumbLimitEnabled(enabled: Boolean) {
        alphaLimit = enabled
        alphaBar.setThumbLimitEnabled(enabled)
    }

    fun setColorItems(selectedColor: Int, items: List<ColorList.Entry>) {
        colorList.setItems(items)
        setAlphaBarColor(selectedColor)
        items.firstOrNull { it.color == selectedColor }?.let { colorList.check(it.id) }
    }

    fun setPenSizes(sizes: List<PenSizes.Size>) = penSizes.setItems(sizes)

    fun setToolItems(items: List<ToolList.Item>) = toolList.setItems(items)

    fun updateEntry(type: Int, color: Int? = null, colorId: Int? = null, fontSize: Float? = null, penIndex: Int? = null) {
        val entry = entries.getOrPut(type) { Entry() }
        color?.let { entry.color = it }
        colorId?.let { entry.colorId = it }
        fontSize?.let { entry.fontSize = it }
        penIndex?.let { entry.penIndex = it }
    }

    fun setOnColorChangedListener(listener: (ColorEvent) -> Unit) {
        onColorChanged = listener
    }

    fun setOnPenChangedListener(listener: (Int) -> Unit) {
        onPenChanged = listener
    }

    fun setOnFontSizeChangedListener(listener: (Float) -> Unit) {
        onFontSizeChanged = listener
    }

    fun setOnToolItemClickListener(listener: (ToolEvent) -> Unit) {
        onToolItemClick = listener
    }

    fun setOnExtraEntranceClickListener(listener: (Boolean) -> Unit) {
        onExtraEntranceClick = listener
    }

}
