/*
 * RecyclerView whose rows can be dragged sideways to reveal a menu; a row is a ViewGroup whose
 * second child is the menu, and its scrollX is how far the menu shows. onInterceptTouchEvent
 * records the press, starts closing any other open row and claims the gesture once it looks
 * horizontal. onTouchEvent then scrolls the touched row and, on release, animates it fully open or
 * shut with the shared Scroller, which computeScroll applies to openedView frame by frame.
 * touchedView, openedView, maxScroll, isSliding and the press coordinates are shared by these
 * methods, and touchedView is only assigned on a down event in onInterceptTouchEvent.
 */
package com.zalratec.pdf.function.history.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以侧滑拉出菜单的RecyclerView
 */
public class SlideRecyclerView extends RecyclerView {

    public ViewGroup touchedView;//触碰的view
    public ViewGroup openedView;//已经拉出菜单的view
    /**
     * Width of the pressed row's menu child, or -1 when the row has no second child, which makes
     * every swipe test fail.
     */
    public int maxScroll;//最大滑动距离

    public Scroller scroller;//滑动器
    public VelocityTracker velocityTracker;//计算速度
    /**
     * Set by either touch method once a gesture counts as horizontal; cleared only on up or cancel
     * in onTouchEvent.
     */
    public boolean isSliding;

    public int downX;
    public int downY;
    public int lastX;
    public int touchSlop;//判定当前是否滑动的阈值

    /**
     * When false, onTouchEvent does not scroll rows, although onInterceptTouchEvent can still
     * claim a horizontal gesture.
     */
    public boolean supportSlide = true;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // Both constructors call init, so touchSlop and scroller exist before any touch event
        // arrives; touchSlop is the device's scaled distance a finger must travel before it counts
        // as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//最小滑动距离
        scroller = new Scroller(getContext());
    }

    //在滑动时， 对于上下滑动和侧滑，我们需要分开处理
    //侧滑时， 需要将自身进行滑动。
    //上下滑动时，需要将事件交给父容器处理。
    //当侧滑拉出菜单后，我们要实现两个功能:
    //  1当其他view需要滑动时，菜单应该首先进行收回。
    //  2当向上滑动时， 收回菜单。
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);//添加运动事件

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN://按下
                // A new press halts any settle animation still running before new positions are
                // recorded.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;//记录第一次按下位置
                downY = y;
                lastX = x;
                touchedView = (ViewGroup) findChildViewUnder(x, y);

                if (touchedView != null) {
                    RecyclerView.ViewHolder viewHolder = มฒ(touchedView);
                    if (viewHolder instanceof SlideViewHolder) {
                        ((SlideViewHolder) viewHolder).getClass();
                    }
                }

                // If a different row is still open, it starts closing over 500 ms; computeScroll
                // drives that animation because the row is still openedView.
                if (openedView != null && openedView != touchedView && openedView.getScrollX() != 0) {//判断当前是否有其他空间已经处于菜单打开状态
                    scroller.startScroll(openedView.getScrollX(), 0, -openedView.getScrollX(), 0, 500);
                    invalidate();
                }

                // Only a row with exactly two children can slide, for example a 240 px wide menu
                // child gives maxScroll 240.
                if (touchedView != null
                        && touchedView.getChildCount() == 2) {
                    maxScroll = touchedView.getChildAt(1).getWidth();
                } else {
                    maxScroll = -1;
                }

                break;
            case MotionEvent.ACTION_MOVE://滑动
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());

                // Velocities are in px/s, so a flick of 600 sideways and 100 vertical passes, as
                // does a drag of 20 px sideways against 5 px down once 20 exceeds touchSlop; a
                // list that is itself scrolling blocks the swipe.
                int moveX = Math.abs(x - downX);
                int moveY = Math.abs(y - downY);
                //满足以下条件时认为是侧滑
                // 1 x方向的速度不小于500且大于y方向的速度，或x方向滑动距离大于y方向且大于最小滑动距离
                // 2 最大滑动距离大于0
                // 3 当前没有在滑动
                if (((Math.abs(xVelocity) >= 500
                        && xVelocity > yVelocity)
                        || (moveX > moveY
                        && moveX > touchSlop))
                        && maxScroll > 0
                        && getScrollState() == SCROLL_STATE_IDLE) {
                    // Returning true makes the list take the rest of the gesture, so the row drag
                    // continues in onTouchEvent.
                    isSliding = true;//表示正在滑动
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL://终止事件
            case MotionEvent.ACTION_UP://抬起
                //滑动结束时，关于速度的跟踪销毁
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                // Up or cancel seen here snaps an open row shut at once, without animation.
                if (openedView != null) {
                    if (openedView.getScrollX() != 0) {
                        openedView.scrollTo(0, 0);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no row under the press, false is returned before super is called, so the list does
        // not handle the gesture either.
        if (touchedView == null) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if (isSliding && supportSlide) {
                    // d is positive when the finger moves left, which raises scrollX; a step that
                    // would take scrollX below 0 or above maxScroll is dropped whole rather than
                    // clamped, but lastX still advances.
                    int d = lastX - x;
                    if (touchedView.getScrollX() + d >= 0
                            && touchedView.getScrollX() + d <= maxScroll) {
                        touchedView.scrollBy(d, 0);
                    }
                    lastX = x;
                    return true;
                }

                // Repeats the intercept test for gestures that reach here without being
                // intercepted, adding the supportSlide check.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());

                int moveX = Math.abs(x - downX);
                int moveY = Math.abs(y - downY);
                if (((Math.abs(xVelocity) >= 500
                        && xVelocity > yVelocity)
                        || (moveX > moveY
                        && moveX > touchSlop))
                        && maxScroll > 0
                        && getScrollState() == SCROLL_STATE_IDLE
                        && supportSlide) {
                    int d = lastX - x;
                    if (touchedView.getScrollX() + d >= 0
                            && touchedView.getScrollX() + d <= maxScroll) {
                        touchedView.scrollBy(d, 0);
                    }
                    lastX = x;
                    isSliding = true;//表示正在滑动
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSliding && supportSlide) {
                    //滑动时
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedView.scrollTo(scroller.getFinalX(), 0);
                    }
                    isSliding = false;
                    openedView = touchedView;
                    velocityTracker.computeCurrentVelocity(1000);

                    if (openedView == null) {
                        break;
                    }
                    int scrollX = openedView.getScrollX();

                    // A rightward fling of at least 500 px/s closes the row and a leftward one
                    // opens it; otherwise the row settles to the nearer end, with duration in ms
                    // equal to the distance, e.g. scrollX 150 with maxScroll 240 passes 120 and
                    // opens the last 90 px in 90 ms.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        scroller.startScroll(scrollX, 0, maxScroll-scrollX, 0, Math.abs(maxScroll-scrollX));
                    } else {
                        if (scrollX > maxScroll / 2) {
                            scroller.startScroll(scrollX, 0, maxScroll-scrollX, 0, Math.abs(maxScroll-scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }

                    invalidate();
                } else {
                    //点击事件时
                    if (openedView != null) {
                        if (openedView.getScrollX() != 0) {
                            scroller.startScroll(openedView.getScrollX(), 0, -openedView.getScrollX(), 0, 500);
                            invalidate();
                        }
                    }
                }
                //滑动结束时，关于速度的跟踪销毁
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void computeScroll() {
        // When the open row's adapter position lies outside the range bounded by
        // layoutManager.ตฐ() and ฐย(), the animation ends at its final x and no further frame is
        // requested.
        if (scroller.computeScrollOffset()) {
            ViewGroup scrollView = openedView;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = layoutManager.ตฐ();
                int lastVisibleItemPosition = layoutManager.ฐย();
                int position = RecyclerView.LayoutManager.ฤภ(scrollView);
                if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                    scroller.abortAnimation();
                    openedView.scrollTo(scroller.getFinalX(), 0);

                    return;
                }
            }
            // invalidate schedules another draw, which calls computeScroll again until
            // computeScrollOffset reports the animation finished.
            scrollView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }


    /**
     * A null argument throws when it is unboxed into supportSlide.
     */
    public void setIsSupportSlide(Boolean isSupportSlide) {
        this.supportSlide = isSupportSlide;
    }

    public static abstract class SlideViewHolder extends RecyclerView.ViewHolder {
        protected SlideViewHolder() {
            super(null);
        }
    }
}
