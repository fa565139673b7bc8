/*
 * A splash container that paints its own background, runs a scan-line highlight over its area, and
 * stops its dot animation on detach. The screen size is read from the real display metrics once
 * inflation finishes. onDraw uses that size to fill a rectangle with the history background color.
 * Children are found lazily by id, and the highlighter's region follows every size change.
 */
package com.obmeren.pdf.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.document.scanner.pro.R
import unnamed.ScanLineHighlighter

class SplashView : ConstraintLayout {
    var screenWidth = 0f
    var screenHeight = 0f
    /**
     * These lazy lookups should first be read after inflation, when the children exist.
     */
    private val logoBorder: View by lazy {
        findViewById(R.id.view_logo_border)
    }
    private val ivIconLarge: ImageView by lazy {
        findViewById(R.id.iv_icon_large)
    }
    private val ivIconCover: ImageView by lazy {
        findViewById(R.id.iv_icon_cover)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tv_title_viewai)
    }
    private val multiDotView: MultiDotView by lazy {
        findViewById(R.id.multi_dot_view)
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.history_background_color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every detach clears the running flag, removes the dots and shuts the executor down.
        multiDotView.running.set(false)
        multiDotView.removeAllViews()
        multiDotView.executor.shutdown()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On a 1080x2400 screen, spaceWidth is 1200 - 540 = 660. The rect then spans x from -660
        // to 2280 and y from 0 to 2400.
        var spaceWidth = screenHeight / 2 - screenWidth / 2
        val rect = RectF(-spaceWidth, 0.toFloat(), screenHeight / 2 + screenWidth, screenHeight)
        canvas.drawRect(rect, backgroundPaint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.apply {
            // Real metrics cover the whole display, including system bar areas, so they can exceed
            // the view's own size.
            getRealMetrics(metrics)
        }
        screenWidth = metrics.widthPixels.toFloat()
        screenHeight = metrics.heightPixels.toFloat()
    }

    /**
     * Initialized with the other properties during construction, before any onSizeChanged call
     * reads it.
     */
    private val animator = ScanLineHighlighter(this).apply {
        delayMs = 5L
        progress = 0f
        color = Color.parseColor("#45DDB2")
        glowColor = Color.parseColor("#6645DDB2")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the highlight region equal to the view's current bounds.
        animator.region.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    var onAnimationListener: OnAnimationListener?
        get() {
            return null
        }
        set(value) {

        }

    interface OnAnimationListener {
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
