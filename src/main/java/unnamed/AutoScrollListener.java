/*
 * Scrolls a ListView automatically while a touch stays near its top or bottom edge. onTouch turns
 * each touch position into a signed velocity per axis with computeDelta and distanceToEdge and
 * stores it in the shared ScrollState. It then starts SmoothScrollRunnable, which reposts itself
 * every animation frame and moves the list by speed times elapsed time. Speed ramps up after the
 * first frame; lifting or cancelling the touch calls stopScroll, which starts a ramp-down. Only
 * the vertical velocity drives scrolling, and canScrollInDirection ends the loop once the list
 * cannot move further.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public abstract class AutoScrollListener implements View.OnTouchListener {
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * True from the start of a scroll until the runnable stops, or until a stop arrives before its
     * first frame; while true, onTouch only refreshes velocities.
     */
    public boolean animating;

    public final AccelerateInterpolator interpolator;

    /**
     * While false, onTouch returns at once and leaves all scroll state unchanged.
     */
    public boolean enabled;

    public final float[] maxEdge;

    public final float[] velocityFactor;

    /**
     * Set when a scroll starts and cleared by the runnable's first frame, which starts the timing
     * in ScrollState.
     */
    public boolean firstRun;

    /**
     * Velocity limits per axis, index 0 for x and 1 for y, in pixels per millisecond.
     */
    public final float[] maxVelocity;
    public final int edgeMode;

    public final float[] minVelocity;

    public final float[] relativeEdge;

    public final int startDelay;
    /**
     * True once the current gesture has posted or run a frame; a down event clears it so the next
     * start waits startDelay again.
     */
    public boolean scheduled;

    public final ScrollState scrollState;
    /**
     * Set on each down event so the first scroll frame sends exactly one ACTION_CANCEL to the
     * view.
     */
    public boolean needsCancel;

    public SmoothScrollRunnable scroller;
    public final View view;
    public static float clamp(float f, float f2, float f3) {
        if (f > f3) {
            return f3;
        }
        if (f < f2) {
            return f2;
        }
        return f;
    }

    public AutoScrollListener(View view) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1L;
        scrollState.lastTimestamp = 0L;
        this.scrollState = scrollState;
        this.interpolator = new AccelerateInterpolator();
        float[] edges = {0.0f, 0.0f};
        this.relativeEdge = edges;
        float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
        this.maxEdge = maxEdges;
        float[] factors = {0.0f, 0.0f};
        this.velocityFactor = factors;
        float[] minimums = {0.0f, 0.0f};
        this.minVelocity = minimums;
        float[] maximums = {Float.MAX_VALUE, Float.MAX_VALUE};
        this.maxVelocity = maximums;
        this.view = view;
        float f = Resources.getSystem().getDisplayMetrics().density;
        float[] max = this.maxVelocity;
        // Velocities scale with density, rounded to whole pixels per second before dividing by
        // 1000: at density 2 the maximum is 3150/1000 = 3.15 and the minimum is 630/1000 = 0.63
        // px/ms.
        int i = (int) ((f * 1575.0f) + 0.5f);
        max[0] = i / 1000.0f;
        max[1] = i / 1000.0f;
        float[] min = this.minVelocity;
        int i2 = (int) ((f * 315.0f) + 0.5f);
        min[0] = i2 / 1000.0f;
        min[1] = i2 / 1000.0f;
        this.edgeMode = 1;
        this.maxEdge[0] = Float.MAX_VALUE;
        this.maxEdge[1] = Float.MAX_VALUE;
        this.relativeEdge[0] = 0.2f;
        this.relativeEdge[1] = 0.2f;
        this.velocityFactor[0] = 0.001f;
        this.velocityFactor[1] = 0.001f;
        this.startDelay = tapTimeout;
        // Ramp-up reaches full speed in 500 ms; ramp-down lasts as long as the scroll had run, up
        // to 500 ms.
        this.scrollState.rampUpTime = 500;
        this.scrollState.maxDuration = 500;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // Masked actions: 0 down, 1 up, 2 move, 3 cancel. Up and cancel stop the scroll, down and
        // move recompute the velocity, and anything else is ignored.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                stopScroll();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                stopScroll();
                return false;
            }
        } else {
            this.needsCancel = true;
            this.scheduled = false;
        }
        // Position is measured against the touched view's size, while speed is scaled by the
        // target view's size.
        float computeDelta = computeDelta(motionEvent.getX(), view.getWidth(), this.view.getWidth(), 0);
        float computeDelta2 = computeDelta(motionEvent.getY(), view.getHeight(), this.view.getHeight(), 1);
        ScrollState scrollState = this.scrollState;
        scrollState.relativeX = computeDelta;
        scrollState.relativeY = computeDelta2;
        // While already animating, moves only refresh relativeX and relativeY, which the running
        // loop reads every frame.
        if (!this.animating && canScrollInDirection()) {
            if (this.scroller == null) {
                this.scroller = new SmoothScrollRunnable();
            }
            this.animating = true;
            this.firstRun = true;
            int i;
            // The first start in a gesture waits the tap timeout so a quick tap does not scroll;
            // later starts in the same gesture run the first frame immediately.
            if (!this.scheduled && (i = this.startDelay) > 0) {
                View view2 = this.view;
                SmoothScrollRunnable smoothScrollRunnable = this.scroller;
                WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                view2.postOnAnimationDelayed(smoothScrollRunnable, i);
            } else {
                this.scroller.run();
            }
            this.scheduled = true;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

    public final void stopScroll() {
        // No frame has run yet, so timing was never started and the scroll is simply dropped.
        if (this.firstRun) {
            this.animating = false;
            return;
        }
        ScrollState scrollState = this.scrollState;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // Ramp-down length is how long the scroll ran, clamped to [0, maxDuration]; a scroll
        // stopped 300 ms after it started ramps down over 300 ms.
        int min = (int) (currentAnimationTimeMillis - scrollState.startTime);
        int i = scrollState.maxDuration;
        if (min > i) {
            min = i;
        } else if (min < 0) {
            min = 0;
        }
        scrollState.elapsed = min;
        // alpha must be read before lastTime is set, so interpolate still takes its ramp-up branch
        // and returns the current speed level.
        scrollState.alpha = scrollState.interpolate(currentAnimationTimeMillis);
        scrollState.lastTime = currentAnimationTimeMillis;
    }

    /**
     * Returns a signed velocity for one axis. Example: height 1000, y 950, density 2 gives an edge
     * zone of 200 and far-edge strength 1 − 50/200 = 0.75. Squared by the interpolator this is
     * 0.5625, times 0.001 × 1000, then raised to the 0.63 minimum.
     */
    public final float computeDelta(float f, float f2, float f3, int i) {
        float clamp = clamp(this.relativeEdge[i] * f2, 0.0f, this.maxEdge[i]);
        float distanceToEdge = distanceToEdge(f, clamp);
        // Far-edge strength minus near-edge strength, so a positive value scrolls forward and a
        // negative one scrolls back.
        float distanceToEdge2 = distanceToEdge(f2 - f, clamp) - distanceToEdge;
        if (distanceToEdge2 < 0.0f) {
            distanceToEdge2 = -this.interpolator.getInterpolation(-distanceToEdge2);
            distanceToEdge = clamp(distanceToEdge2, -1.0f, 1.0f);
        } else if (!(distanceToEdge2 > 0.0f)) {
            distanceToEdge = 0.0f;
        } else {
            distanceToEdge2 = this.interpolator.getInterpolation(distanceToEdge2);
            distanceToEdge = clamp(distanceToEdge2, -1.0f, 1.0f);
        }
        if (distanceToEdge == 0.0f) {
            return 0.0f;
        }
        float f4 = this.velocityFactor[i];
        float f5 = this.minVelocity[i];
        float f6 = this.maxVelocity[i];
        // Any non-zero result has a magnitude within [minVelocity, maxVelocity], so a touch
        // anywhere inside a zone moves at least at the minimum speed.
        float f7 = f4 * f3;
        if (distanceToEdge > 0.0f) {
            return clamp(distanceToEdge * f7, f5, f6);
        }
        return -clamp((-distanceToEdge) * f7, f5, f6);
    }

    /**
     * Returns how deep position f lies in an edge zone of size f2, from 1 at the edge down to 0 at
     * the zone's inner boundary. In mode 1, a position past the edge counts as 1 while animating.
     */
    public final float distanceToEdge(float f, float f2) {
        if (f2 == 0.0f) {
            return 0.0f;
        }
        int i = this.edgeMode;
        if (i != 0 && i != 1) {
            if (i == 2 && f < 0.0f) {
                return f / (-f2);
            }
        } else if (f < f2) {
            if (f >= 0.0f) {
                return 1.0f - (f / f2);
            }
            if (this.animating && i == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    public final boolean canScrollInDirection() {
        ScrollState scrollState = this.scrollState;
        // Dividing by the absolute value yields the sign; a relativeY of 0 gives NaN, which casts
        // to 0 and means no scroll.
        int i = (int) (scrollState.relativeY / Math.abs(scrollState.relativeY));
        // The horizontal direction is not used.
        Math.abs(this.scrollState.relativeX);
        if (i != 0) {
            // Requires this instance to be a ListAutoScrollListener; its listView is the list
            // being scrolled.
            ListAutoScrollListener listScroller = (ListAutoScrollListener) this;
            ListView listView = listScroller.listView;
            int count = listView.getCount();
            int childCount = listView.getChildCount();
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (count != 0) {
                if (i > 0) {
                    // Downward scrolling ends once the last item is shown and its bottom lies
                    // within the list's height.
                    if (firstVisiblePosition + childCount >= count && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                        return false;
                    }
                    return true;
                }
                // Upward scrolling remains possible while items are above the first visible one or
                // the first child is cut off at the top.
                if (i < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static final class ScrollState {
        public float relativeY;
        public int rampUpTime;
        public long lastTime;

        public float relativeX;
        public int elapsed;
        public float alpha;

        public long lastTimestamp;
        public long startTime;
        public int maxDuration;
        /**
         * During ramp-up the level climbs from 0 to 0.5 over rampUpTime; after stopScroll it moves
         * from 1 − alpha to 1 over elapsed ms. The runnable maps the level with 4v − 4v², which
         * peaks at 1 for v = 0.5: 250 ms into a 500 ms ramp-up, v = 0.25 gives speed 0.75.
         */
        public final float interpolate(long j) {
            long j2 = this.startTime;
            if (j < j2) {
                return 0.0f;
            }
            long j3 = this.lastTime;
            if (j3 >= 0 && j >= j3) {
                float f = (float) (j - j3);
                int i = this.elapsed;
                float clamp = AutoScrollListener.clamp(f / i, 0.0f, 1.0f);
                return ((1.0f - this.alpha) * 1.0f) + (this.alpha * clamp);
            }
            float f2 = (float) (j - j2);
            int i2 = this.rampUpTime;
            return AutoScrollListener.clamp(f2 / i2, 0.0f, 1.0f) * 0.5f;
        }
    }

    public final class SmoothScrollRunnable implements Runnable {
        @Override
        public final void run() {
            if (!AutoScrollListener.this.animating) {
                return;
            }
            if (AutoScrollListener.this.firstRun) {
                AutoScrollListener.this.firstRun = false;
                ScrollState scrollState = AutoScrollListener.this.scrollState;
                scrollState.getClass();
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                scrollState.startTime = currentAnimationTimeMillis;
                scrollState.lastTime = -1L;
                scrollState.lastTimestamp = currentAnimationTimeMillis;
                scrollState.alpha = 0.5f;
            }
            // Ends once the ramp-down time has passed or the list has reached its end in the
            // scroll direction.
            if (AutoScrollListener.this.scrollState.lastTime > 0 && AnimationUtils.currentAnimationTimeMillis() > AutoScrollListener.this.scrollState.lastTime + AutoScrollListener.this.scrollState.elapsed || !AutoScrollListener.this.canScrollInDirection()) {
                AutoScrollListener.this.animating = false;
                return;
            }
            if (AutoScrollListener.this.needsCancel) {
                AutoScrollListener.this.needsCancel = false;
                // Cancel the target view's current touch gesture once scrolling starts.
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                AutoScrollListener.this.view.onTouchEvent(event);
                event.recycle();
            }
            ScrollState scrollState2 = AutoScrollListener.this.scrollState;
            if (scrollState2.lastTimestamp == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
            float interpolate = scrollState2.interpolate(currentAnimationTimeMillis2);
            float f = (interpolate * 4.0f) + ((-4.0f * interpolate) * interpolate);
            long j = currentAnimationTimeMillis2 - scrollState2.lastTimestamp;
            scrollState2.lastTimestamp = currentAnimationTimeMillis2;
            // Pixels to move are the speed level × milliseconds since the previous frame ×
            // vertical velocity, truncated: 1 × 16 × 0.63 = 10.08 gives 10.
            int delta = (int) (f * ((float) j) * scrollState2.relativeY);
            ((ListAutoScrollListener) AutoScrollListener.this).listView.scrollListBy(delta);
            WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
            AutoScrollListener.this.view.postOnAnimation(this);
        }
    }
}
