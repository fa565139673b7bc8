/*
 * Lets each list row be dragged sideways to reveal a menu held as its second child, then settles
 * the row fully open or closed with a Scroller. onInterceptTouchEvent records the down point and
 * the pressed row, closes another open row, and claims the gesture once sideways motion wins.
 * onTouchEvent then moves the row within 0 to maxSlideOffset and, on release, starts the settle
 * animation, which computeScroll plays frame by frame. pressedGroup is the row under the current
 * touch, and slidingView is the row last released.
 */
package com.obmeren.pdf.function.history.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.HistoryListAdapter;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Base holder for rows. canSlide lets a row refuse to be dragged and is checked on each touch
     * down.
     */
    public abstract static class SlideViewHolder extends ViewHolder {

        public SlideViewHolder(View view) {
            super(view);
        }

        /**
         * Ad rows return false, which clears pressedGroup on touch down so they never slide.
         * Holders that aren't SlideViewHolder at all count as slidable.
         */
        public boolean canSlide() {
            return !(this instanceof HistoryListAdapter.AdItemHolder);
        }

    }

    /**
     * Set through setIsSupportSlide. When it is false, onTouchEvent still tracks the touch but
     * never moves a row.
     */
    public boolean supportSlide = true;
    public boolean isSliding;
    public int touchSlop;
    public int lastX;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public ViewGroup pressedGroup;
    public ViewGroup slidingView;
    /**
     * Width of the pressed row's menu. It is -1 when the row does not have exactly two children,
     * which blocks claiming a drag.
     */
    public int maxSlideOffset;
    public int downX;
    public int downY;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlide();
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSlide();
    }

    @Override
    public final void computeScroll() {
        // computeScrollOffset advances the animation and returns false once it has ended, so idle
        // frames do nothing.
        if (scroller.computeScrollOffset()) {
            ViewGroup tempView = slidingView;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                int lastItemPosition = manager.findLastVisibleItemPosition();
                int pos = manager.getPosition(slidingView);
                // The sliding row is no longer visible: jump to the end of the animation
                if (pos < firstItemPosition || pos > lastItemPosition) {
                    scroller.abortAnimation();
                    slidingView.scrollTo(scroller.getFinalX(), 0);
                    return;
                }
            }

            // invalidate triggers another draw, which calls computeScroll again, so the row moves
            // frame by frame until the animation ends.
            tempView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setIsSupportSlide(Boolean b) {
        supportSlide = b;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                pressedGroup = (ViewGroup) findChildViewUnder(x, y);
                var holder = pressedGroup == null ? null : getChildViewHolder(pressedGroup);
                final boolean canSlide;
                if (holder instanceof SlideViewHolder) {
                    SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
                    canSlide = slideViewHolder.canSlide();
                } else {
                    canSlide = true;
                }
                if (!canSlide) {
                    pressedGroup = null;
                }
                // Touching anywhere other than the open row closes it over 500 ms. For example, an
                // open offset of 200 gives startScroll(200, 0, -200, 0, 500), which ends at 0.
                if (slidingView != null && slidingView != pressedGroup && slidingView.getScrollX() != 0) {
                    scroller.startScroll(slidingView.getScrollX(), 0, -slidingView.getScrollX(), 0, 500);
                    invalidate();
                }
                // The row's second child is the hidden menu; its width limits the slide
                if (pressedGroup != null && pressedGroup.getChildCount() == 2) {
                    maxSlideOffset = pressedGroup.getChildAt(1).getWidth();
                } else {
                    maxSlideOffset = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // When an up or cancel reaches this method, an open row snaps shut without
                // animation.
                if (slidingView != null && slidingView.getScrollX() != 0) {
                    slidingView.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Speeds are in px per second. The drag is claimed on a sideways fling of 500 px/s
                // or more that beats the vertical speed, or on a sideways move past touchSlop that
                // exceeds the vertical one. Either way the row must have a menu and the list must
                // be idle. For example, 20 px across and 5 down with a slop of 8 qualifies.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int absDeltaX = Math.abs(x - downX);
                int absDeltaY = Math.abs(y - downY);
                if (((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity) || (absDeltaX > absDeltaY && absDeltaX > touchSlop))
                        && maxSlideOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    isSliding = true;
                    return true;
                }
                return super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // With no slidable row under the touch, the event is reported as unhandled and
        // RecyclerView's own handling is skipped.
        if (pressedGroup == null) {
            return false;
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Reached when interception did not claim the drag or sliding is off. The
                // interception test, plus supportSlide, decides whether to start moving the row
                // here.
                if (!isSliding || !supportSlide) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                    int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                    int absDeltaX = Math.abs(x - downX);
                    int absDeltaY = Math.abs(y - downY);
                    if (((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity) || (absDeltaX > absDeltaY && absDeltaX > touchSlop))
                            && maxSlideOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE && supportSlide) {
                        int dx = lastX - x;
                        // A move is applied only if it keeps the offset within 0 to
                        // maxSlideOffset. With the offset at 180 and a maximum of 200, a 30 px
                        // move is dropped rather than cut to 20.
                        if ((pressedGroup.getScrollX() + dx) >= 0 && (pressedGroup.getScrollX() + dx) <= maxSlideOffset) {
                            pressedGroup.scrollBy(dx, 0);
                        }
                        lastX = x;
                        isSliding = true;
                        return true;
                    }
                    return super.onTouchEvent(e);
                }

                // The drag is already claimed. dx is positive when the finger moves left, which
                // opens the menu.
                int dx = lastX - x;
                if ((pressedGroup.getScrollX() + dx) >= 0 && (pressedGroup.getScrollX() + dx) <= maxSlideOffset) {
                    pressedGroup.scrollBy(dx, 0);
                }
                lastX = x;
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSliding && supportSlide) {
                    // Finish the earlier animation at once; slidingView is still the earlier row
                    // at this point.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        slidingView.scrollTo(scroller.getFinalX(), 0);
                    }
                    isSliding = false;
                    slidingView = pressedGroup;
                    velocityTracker.computeCurrentVelocity(1000);
                    if (slidingView == null) {
                        return super.onTouchEvent(e);
                    }
                    int scrollX = slidingView.getScrollX();
                    int actionX;

                    // Settle fully open or closed depending on fling velocity, else on position
                    if (velocityTracker.getXVelocity() >= 500) {
                        // A rightward fling of 500 px/s or more closes the row, and a leftward one
                        // of the same speed opens it.
                        actionX = 0;
                        scroller.startScroll(scrollX, 0, actionX - scrollX, 0, Math.abs(actionX - scrollX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        actionX = maxSlideOffset;
                        scroller.startScroll(scrollX, 0, actionX - scrollX, 0, Math.abs(actionX - scrollX));
                    } else {
                        // A slow release settles on the nearer end. With a maximum of 200, an
                        // offset of 120 opens fully through startScroll(120, 0, 80, 0, 80), where
                        // the duration in ms equals the distance in px.
                        if (scrollX > maxSlideOffset / 2) {
                            actionX = maxSlideOffset;
                            scroller.startScroll(scrollX, 0, actionX - scrollX, 0, Math.abs(actionX - scrollX));
                        } else {
                            actionX = 0;
                            scroller.startScroll(scrollX, 0, actionX - scrollX, 0, Math.abs(actionX - scrollX));
                        }
                    }
                    invalidate();
                } else {
                    if (slidingView != null && slidingView.getScrollX() != 0) {
                        scroller.startScroll(slidingView.getScrollX(), 0, -slidingView.getScrollX(), 0, 500);
                        invalidate();
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Both constructors call this. scroller is used without a null check in computeScroll and in
     * both touch handlers.
     */
    public final void initSlide() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }
}
