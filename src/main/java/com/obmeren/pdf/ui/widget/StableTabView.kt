/*
 * A horizontal tab selector that scrolls a row of tabs so the selected tab sits in the middle of
 * the view. onMeasure caches contentWidth once, and onLayout then pads the strip so the first
 * tab's centre falls at the middle of that width and works out how far the strip can scroll. A
 * drag changes the strip's scrollX directly, and each move marks the tab under the centre point as
 * selected. A tap or a release animates the strip to a tab through one stored ValueAnimator.
 * Touches are ignored while HistoryItemFragment2.isProcessing is set or
 * CaptureFragment.processingCount is above zero. getScrollOffsetForTab reads each tab's left, so
 * offsets are only meaningful after the tabs have been added and laid out.
 */
package com.obmeren.pdf.ui.widget

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.obmeren.pdf.R
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.ui.CaptureFragment
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.AnimationUpdateListener2
import unnamed.DeviceUtils
import unnamed.LtPointProvider
import unnamed.TabAnimatorListener

open class StableTabView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * 滚动选项卡容器
     */
    val tabContainer = TabStrip(context)

    /**
     * 缓存上次的横向坐标，用于比较滑动距离
     */
    private var lastTouchX = 0f

    /**
     * 可以滚动的最大距离
     */
    private var maxScrollDistance = 0f

    /**
     * Horizontal point that tab spans are tested against in findCenteredTabIndex, set in onLayout
     * to the view's left plus half of contentWidth.
     */
    private var centerX = 0f

    /**
     * 内容宽度
     */
    private var contentWidth = 0

    /**
     * 触发滚动的事件间隙
     */
    private val touchSlop = DeviceUtils.dpToPx(2f)

    /**
     * 选中时的文字颜色
     */
    var selectedTextColor = Color.WHITE

    /**
     * 未选中时的文字颜色
     */
    var unselectedTextColor = 0x4dffffff

    /**
     * 未选中且文字带渐变时的文字颜色
     */
    var unselectedTextColor2 = Color.WHITE

    /**
     * 控制选项卡item布局内集成textview支持部分控件变色
     */
    var textViewId = -1

    /**
     * 滚动动画时间
     */
    var scrollAnimDuration = 300L

    /**
     * 振动触发反映
     */
    var vibrationMode = true

    /**
     * 播放音效，默认为true
     */
    var playSound = true

    /**
     * 滑动时两边可以滑出去的距离，默认为第一个选项卡宽度除以1.5
     */
    var startScrollLimitDistance = -1
    /**
     * Same default rule as startScrollLimitDistance, applied to the end side; -1 means "derive
     * from the first tab in onLayout".
     */
    var endScrollLimitDistance = -1

    /**
     * 选中的index
     */
    var currentPosition = 0
        /**
         * Written by setSelectedTab and applyInitialTab; it is also the fallback result of
         * findCenteredTabIndex when no tab spans the centre.
         */
        private set

    /**
     * True once a move has passed touchSlop; it decides whether ACTION_UP is treated as a tap or
     * as the end of a drag.
     */
    private var dragging = false

    /**
     * Kept so that a new animateToTab call can cancel a running scroll and onDetachedFromWindow
     * can end it.
     */
    private var scrollAnimator: ValueAnimator? = null

    var onTabChangeListener: OnTabChangeListener? = null

    fun setInitTab(index: Int) {
        // Queued with post instead of running now, so the initial scroll is computed on a later
        // pass of the UI thread, after layout has usually given the tabs their positions.
        post {
            applyInitialTab(index, this)
        }
    }

    /**
     * 选项卡之间的间隔
     */
    var tabMargin = 80
        set(value) {
            // Each tab gets half the margin on both sides, so two adjacent tabs end up a full
            // tabMargin apart; tabs added later get the same padding in addTab.
            field = value
            (0 until tabCount).forEach {
                val view = getTabAt(it)
                view.setPadding(tabMargin / 2, 0, tabMargin / 2, 0)
            }
        }

    init {
        if (attrs != null) {
            // Styled attributes override the property defaults only when the view is inflated with
            // attrs; the defaults passed here match the initializers above.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.StableTabView)
            selectedTextColor =
                ta.getColor(4, Color.WHITE)
            unselectedTextColor =
                ta.getColor(7, 0x4dffffff)
            tabMargin =
                ta.getDimensionPixelSize(5, 80)
            textViewId =
                ta.getResourceId(6, -1)
            scrollAnimDuration =
                ta.getInteger(3, 300).toLong()
            vibrationMode =
                ta.getBoolean(8, true)
            playSound =
                ta.getBoolean(2, true)
            startScrollLimitDistance =
                ta.getDimensionPixelSize(0, -1)
            endScrollLimitDistance =
                ta.getDimensionPixelSize(1, -1)
            ta.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() rather than cancel() moves scrollX straight to the target and lets the end
        // callbacks run before the view leaves the window.
        scrollAnimator?.end()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabContainer.apply {
            clipChildren = false
            clipToPadding = false
            gravity = Gravity.CENTER_VERTICAL
        }
        // 添加布局参数
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        addView(tabContainer, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Computed only once. Each child is measured unconstrained and their widths are added up,
        // then the view's own width is fixed to that sum. Because TabStrip reports double its
        // width, a strip of tabs 300px wide gives contentWidth 600 when it is the only child.
        if (contentWidth == 0) {
            measureChildren(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
            )
            for (i in 0 until childCount) {
                contentWidth += getChildAt(i).measuredWidth
            }
            layoutParams.width = contentWidth
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Computed on every layout pass from the cached contentWidth, so a later change in the
        // strip's width does not move this centre.
        centerX = left + contentWidth / 2f
        // 获取内容区域坐标
        val firstTab = firstTab
        val lastTab = lastTab
        val startX = firstTab?.x ?: 0f
        val endX = lastTab?.x ?: 0f
        // 得到选项卡宽度
        val firstItemWidth = firstTab?.measuredWidth ?: 0
        val lastItemWidth = lastTab?.measuredWidth ?: 0
        // 动态添加padding，使第一个选项卡位于内容宽度的中间
        val paddingAver = (contentWidth / 2 - firstItemWidth / 2)
        tabContainer.setPadding(paddingAver, 0, paddingAver, 0)
        // 计算可以滑动的最大距离
        maxScrollDistance = endX + lastItemWidth / 2 - (startX + firstItemWidth / 2)
        // 默认模式选项卡两边可以滑动
        if (startScrollLimitDistance == -1) {
            // Example: a first tab 100 wide gives a limit of 67px. Once it is set, the value is no
            // longer -1, so later layouts keep it.
            startScrollLimitDistance = (firstItemWidth / 1.5f).roundToInt()
        }
        if (endScrollLimitDistance == -1) {
            endScrollLimitDistance = (firstItemWidth / 1.5f).roundToInt()
        }
    }

    /**
     * 拖动滚动选项卡，点击切换选项卡
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        val zoomRatio = CaptureFragment.currentScale
        if (HistoryItemFragment2.isProcessing || CaptureFragment.processingCount > 0) {
            return false
        }
        val currentX = event.rawX
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true below for ACTION_DOWN is what makes the later MOVE and UP events
                // of the gesture arrive here.
                lastTouchX = currentX
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                // 已在拖动或移动距离大于touchSlop时才触发滚动
                if (dragging || abs(currentX - lastTouchX) > touchSlop) {
                    dragging = true
                    // Inside the range the strip follows the finger 1:1. At or past either end it
                    // moves a third as far, so a 30px finger move there scrolls only 10px.
                    val scrollDistance = if (tabContainer.scrollX > 0 && tabContainer.scrollX < maxScrollDistance) { // 滑动中间的时候滚动距离和实际距离一样
                        (currentX - lastTouchX).roundToInt()
                    } else { // 滑动到两边的缓慢滑动，有点滑动受限感觉
                        ((currentX - lastTouchX) / 3f).roundToInt()
                    }
                    // The sign is negated because moving the finger right should bring earlier
                    // tabs into view, and that means a smaller scrollX.
                    tabContainer.scrollBy(-scrollDistance, 0)
                    // 滚动到两边的限制位置时,不允许继续滚动
                    val currentScrollX = tabContainer.scrollX
                    // 向左滚动的最大距离
                    val maxStartScrollDistance = -abs(startScrollLimitDistance)
                    // 向右滚动的最大距离
                    val maxEndScrollDistance = (maxScrollDistance + abs(endScrollLimitDistance)).toInt()
                    // Clamps scrollX to [-startLimit, maxScrollDistance + endLimit]. With limits
                    // of 67 and a range of 410, that is -67 to 477.
                    if (currentScrollX < maxStartScrollDistance) {
                        tabContainer.scrollTo(maxStartScrollDistance, 0)
                    } else if (currentScrollX > maxEndScrollDistance) {
                        tabContainer.scrollTo(maxEndScrollDistance, 0)
                    }
                    // 标记选中item
                    setSelectedTab(getTabAt(findCenteredTabIndex()))
                    // 滚动中监听
                    onTabChangeListener?.onTabScrolled(getTabAt(currentPosition))
                }
                lastTouchX = currentX
            }

            MotionEvent.ACTION_UP -> {
                // lastTouchX still holds the down position or the last small move, and it is
                // compared with each tab's on-screen span; the first tab that contains it is
                // animated to the centre.
                if (!dragging) { // 有效点击才会切换
                    for (i in 0 until tabCount) {
                        val view = getTabAt(i)
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        val startX = location[0]
                        val endX = location[0] + view.measuredWidth
                        if (lastTouchX in startX.toFloat()..endX.toFloat()) {
                            animateToTab(i, LtPointProvider(this, 13))
                            break
                        }
                    }
                } else { // 非点击情况才需要自动回弹还原
                    // On release after a drag, the view settles onto whichever tab is centred.
                    // dragging is also reset on cancel and at the start of the next gesture.
                    animateToTab(findCenteredTabIndex(), null)
                    dragging = false
                }
                // Both UP and CANCEL return false after handling the event, unlike DOWN and MOVE.
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    animateToTab(findCenteredTabIndex(), null)
                    dragging = false
                }
                return false
            }

            else -> return false
        }
        return true
    }

    /**
     * 查找居中item的索引
     */
    fun findCenteredTabIndex(): Int {
        // Each tab whose span contains centerX overwrites index, so when centerX sits exactly on
        // the border between two tabs the later tab wins. If no tab contains it, the current
        // selection is kept.
        var index = currentPosition
        for (i in 0 until tabCount) {
            val view = getTabAt(i)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewCenterX = location[0] + view.measuredWidth / 2f
            // Start and end work out to location[0] and location[0] plus the width, the tab's
            // on-screen span.
            val viewStartX = viewCenterX - view.measuredWidth / 2f
            val viewEndX = viewCenterX + view.measuredWidth / 2f
            if (centerX in viewStartX..viewEndX) {
                index = i
            }
        }
        return index
    }

    fun animateToTab(position: Int, startValue: LtPointProvider?) {
        // Out-of-range positions are ignored without error, which covers an empty strip as well.
        if (position < 0 || position >= tabCount) {
            return
        }
        val targetScrollX = getScrollOffsetForTab(position)
        if ((scrollAnimator != null && scrollAnimator!!.isRunning)) {
            scrollAnimator?.cancel()
        }
        // Animates from wherever the strip is now, including overscrolled or mid-animation
        // positions, to the target offset over scrollAnimDuration.
        val animator = ValueAnimator.ofInt(tabContainer.scrollX, targetScrollX).apply {
            duration = scrollAnimDuration
            addUpdateListener(AnimationUpdateListener2(this@StableTabView, 1))
            addListener(TabAnimatorListener(startValue, this@StableTabView, position))
        }
        animator.start()
        scrollAnimator = animator
    }

    // 计算目标选项卡的滚动偏移量
    fun getScrollOffsetForTab(position: Int): Int {
        // Uses left, the layout position inside the strip, which does not change when the strip
        // scrolls. Because onLayout's padding centres the first tab, scrolling by the difference
        // between the two centres brings the target to the middle. Example: first tab at 250,
        // width 100 (centre 300); target at 470, width 80 (centre 510); the offset is 210.
        val firstTab: View = firstTab
        val startX = firstTab.left
        val centerX = startX + firstTab.measuredWidth / 2
        val targetTab = getTabAt(position)
        val targetStartX = targetTab.left
        // 计算目标选项卡的滚动偏移量
        val offset = targetStartX + targetTab.measuredWidth / 2 - centerX
        return offset
    }

    val tabCount: Int
        get() = tabContainer.childCount

    val firstTab: View
        get() = getTabAt(0)

    val lastTab: View
        get() = getTabAt(tabCount - 1)

    fun addTab(textView: TextView) {
        // -1 is View.NO_ID, so only tabs without an id get a generated one.
        if (textView.id == -1) {
            textView.id = View.generateViewId()
        }
        setTextColor(textView)
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setPadding(tabMargin / 2, 0, tabMargin / 2, 0)
        tabContainer.addView(textView, params)
    }

    fun getTabAt(position: Int): View {
        return tabContainer.getChildAt(position)
    }

    private fun setSelectedTab(view: View) {
        val zoomRatio = CaptureFragment.currentScale
        if (HistoryItemFragment2.isProcessing || CaptureFragment.processingCount > 0) {
            return
        }
        // TextView tabs are recoloured directly, using the gradient-aware unselected colour. Other
        // tab layouts recolour the child with textViewId, using unselectedTextColor only. If
        // neither applies, the colours stay as they are.
        if (view is TextView) {
            (0 until tabCount).forEach { index ->
                setUnSelectTextColor(getTabAt(index) as TextView)
            }
            view.setTextColor(selectedTextColor)
        } else if (textViewId != -1) {
            (0 until tabCount).forEach { index ->
                getTabAt(index).findViewById<TextView>(textViewId).setTextColor(unselectedTextColor)
            }
            view.findViewById<TextView>(textViewId).setTextColor(selectedTextColor)
        }
        // Vibration, sound and onTabSelected fire only when the index actually changes, so
        // repeated moves over the same tab stay silent. The listener runs before the assignment
        // below, so inside onTabSelected currentPosition still holds the previous index.
        if (currentPosition != tabContainer.indexOfChild(view)) {
            // 选中振动
            if (vibrationMode) {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(10)
            }
            // 播放音效
            if (playSound) {
                view.playSoundEffect(0)
            }
            onTabChangeListener?.onTabSelected(tabContainer.indexOfChild(view), view)
        }
        currentPosition = tabContainer.indexOfChild(view)
    }

    // 第一个选项卡使用选中色，其余使用未选中色
    private fun setTextColor(textView: TextView) {
        // The first tab added starts in the selected colour, matching currentPosition's initial 0;
        // every later tab starts unselected.
        if (tabContainer.childCount == 0) {
            textView.setTextColor(selectedTextColor)
        } else {
            textView.setTextColor(unselectedTextColor)
        }
    }

    /**
     * 文字带渐变时使用unselectedTextColor2，否则使用unselectedTextColor
     */
    private fun setUnSelectTextColor(textView: TextView) {
        // A shader on the paint means the text is drawn with a gradient, which is when
        // unselectedTextColor2 is used.
        if (textView.paint.shader != null) {
            textView.setTextColor(unselectedTextColor2)
        } else {
            textView.setTextColor(unselectedTextColor)
        }
    }

    class TabStrip(context: Context) : LinearLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Reports twice the natural width of the tabs plus padding, and this doubled width is
            // what the parent adds into contentWidth.
            setMeasuredDimension(measuredWidth * 2, measuredHeight)
        }
    }

    abstract class OnTabChangeAdapter : OnTabChangeListener {
        /**
         * Declared final and empty, so subclasses only implement onTabSelected.
         */
        final override fun onTabScrolled(textView: View) {
        }
    }

    interface OnTabChangeListener {
        fun onTabSelected(position: Int, textView: View)

        fun onTabScrolled(textView: View)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun applyInitialTab(index: Int, tabView: StableTabView) {
            // Jumps straight to the tab without animation, vibration, sound or a listener call,
            // and sets currentPosition directly. Out-of-range indexes do nothing.
            if (index >= 0 && index < tabView.tabCount) {
                val container = tabView.tabContainer
                container.scrollX
                container.scrollTo(tabView.getScrollOffsetForTab(index), 0)
                val view = tabView.getTabAt(index)
                if (view is TextView) {
                    for (i in 0 until tabView.tabCount) {
                        tabView.setUnSelectTextColor(tabView.getTabAt(i) as TextView)
                    }
                    view.setTextColor(tabView.selectedTextColor)
                } else if (tabView.textViewId != -1) {
                    for (i in 0 until tabView.tabCount) {
                        tabView.getTabAt(i).findViewById<TextView>(tabView.textViewId)
                            .setTextColor(tabView.unselectedTextColor)
                    }
                    view.findViewById<TextView>(tabView.textViewId).setTextColor(tabView.selectedTextColor)
                }
                tabView.currentPosition = index
            }
        }

        @JvmStatic
        fun selectTabView(tabView: StableTabView, tab: View) {
            // Unlike applyInitialTab, this goes through setSelectedTab, so the processing checks,
            // the feedback and the listener all apply.
            tabView.setSelectedTab(tab)
        }
    }

}
