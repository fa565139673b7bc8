/*
 * Draws a red outline of a four-corner shape over a view and animates its corners from their
 * current positions to new ones. animatePoints starts four corner animators together, and each
 * animation frame copies its value into one stored corner. Each frame then rebuilds the shared
 * path from all four corners and redraws. When every target corner is at or below zero, or when
 * available changes, resetToIdle cancels the animation and clears the path. If onDrawListener is
 * set, it takes over drawing and gets null corners while idle.
 */
package com.obmeren.pdf.ui

import android.animation.AnimatorSet
import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import unnamed.dpToPxFloat

/**
 * Custom view that holds four mutable corners and animates them; it can only be built with a
 * context and attributes.
 */
class AdjustView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Default outline paint: anti-aliased red stroke, 2dp wide, used only when no
        // onDrawListener is set.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = 0xFFFF0000.toInt()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPxFloat(2f) //设置默认画笔宽度
        // The evaluator hands back this one reused PointF on every frame for all four animators,
        // so updateAnimatedPoint copies its value out at once.
        pointEvaluator = PointFEvaluator(PointF())
        path = Path()
        idle = true
    }

    /**
     * Overrides the default path drawing; it gets null corners while idle, otherwise the live
     * corner objects in lt, rt, rb, lb order.
     */
    var onDrawListener: ((Canvas, PointF?, PointF?, PointF?, PointF?) -> Unit)? = null
    /**
     * Gets the current corner objects first, then the four targets.
     */
    var onPointsUpdateListener: ((PointF, PointF, PointF, PointF, PointF, PointF, PointF, PointF) -> Unit)? = null

    /**
     * Any change, even to the same value, cancels a running animation and clears the outline.
     */
    var available = false
        set(value) {
            field = value
            resetToIdle()
        }
    val paint: Paint
    var animatorSet: AnimatorSet? = null

    var animationDuration: Long = 500
    val pointEvaluator: PointFEvaluator
    val path: Path
    private val lt: PointF by lazy { PointF() }
    private val rt: PointF by lazy { PointF() }
    private val rb: PointF by lazy { PointF() }
    private val lb: PointF by lazy { PointF() }
    var idle: Boolean

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn, not even by the listener, until available is true.
        if (!available) return

        val listener = onDrawListener
        if (listener != null) {
            if (idle) {
                listener.invoke(canvas, null, null, null, null)
            } else {
                listener.invoke(canvas, lt, rt, rb, lb)
            }
            return
        }
        canvas.drawPath(path, paint)
    }

    /**
     * A target counts as origin when both coordinates are zero or less, so (0,0) and (-3,-1) both
     * reset the view to idle.
     */
    fun animatePoints(lt: PointF, rt: PointF, rb: PointF, lb: PointF) {
        //恢复原位的话，就回到空状态
        if (isAtOrigin(lt) && isAtOrigin(rt) && isAtOrigin(rb) && isAtOrigin(lb)) {
            animatorSet?.cancel()
            resetToIdle()
            return
        }
        //动画如果还在执行的话，就忽略这次更新
        if (animatorSet?.isRunning == true) return
        idle = false
        // These are the same objects the animators write into, not snapshots.
        val fromLt = this.lt
        val fromRt = this.rt
        val fromRb = this.rb
        val fromLb = this.lb
        onPointsUpdateListener?.invoke(fromLt, fromRt, fromRb, fromLb, lt, rt, rb, lb)
        val ltAnimator = createPointAnimator(this.lt, fromLt, lt)
        val rtAnimator = createPointAnimator(this.rt, fromRt, rt)
        val rbAnimator = createPointAnimator(this.rb, fromRb, rb)
        val lbAnimator = createPointAnimator(this.lb, fromLb, lb)
        animatorSet = AnimatorSet().apply {
            duration = animationDuration
            playTogether(ltAnimator, rtAnimator, rbAnimator, lbAnimator)
            start()
        }
    }

    private fun createPointAnimator(
        point: PointF, start: PointF?, end: PointF?
    ): ValueAnimator {
        return ValueAnimator.ofObject(pointEvaluator, start, end)
            .apply {
                addUpdateListener {
                    // Copies the frame value into this corner and redraws the whole quad.
                    updateAnimatedPoint(point, this@AdjustView, it)
                }
            }
    }

    fun resetToIdle() {
        animatorSet?.cancel()
        path.reset()
        idle = true
        invalidate()
    }

    companion object{
        /**
         * 绘制空心四边形
         * p1 坐标点
         * p2 坐标点
         * p3 坐标点
         * p4 坐标点
         */
        @JvmStatic
        fun drawQuad(p1: PointF, p2: PointF, p3: PointF, p4: PointF, path: Path?) {
            // 绘制路径
            path?.apply {
                moveTo(p1.x, p1.y)
                lineTo(p2.x, p2.y)
                lineTo(p3.x, p3.y)
                lineTo(p4.x, p4.y)
                close()
            }
        }

        private fun isAtOrigin(point: PointF): Boolean {
            // True for any point with x <= 0 and y <= 0, not only exact zero.
            return point.x <= 0 && point.y <= 0
        }

        private fun updateAnimatedPoint(
            point: PointF,
            adjustView: AdjustView,
            animation: ValueAnimator
        ) {
            val animatedValue = animation.animatedValue as PointF
            // Each of the four animators rebuilds the full path from all current corners, so one
            // frame can rebuild the path up to four times.
            point.set(animatedValue.x, animatedValue.y) // 更新 point 的坐标

            adjustView.apply {
                val path = this.path
                // drawQuad appends to the path, so it is cleared first to keep a single outline.
                path.reset()
                drawQuad(lt, rt, rb, lb, path)
                invalidate()
            }
        }
    }
}
