/*
 * Holds touch and fling state for a nested scroll view: a velocity tracker, fling threshold,
 * pointer id, last motion coordinates and a two-element scroll range. The constructor also builds
 * the item pool and buffer pool. Pointer id and last X/Y start at -1, meaning nothing has been
 * recorded yet.
 */
package unnamed;

import android.content.Context;
import android.view.VelocityTracker;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelper {
    public final Context context;
    public final ScrollTarget onScrollListener;
    public VelocityTracker velocityTracker;
    public float flingThreshold;
    public int activePointerId;
    public int lastMotionY;
    public final int[] scrollRange;
    public final ItemPool itemPool;
    public final BufferPool bufferPool;
    public int lastMotionX;

    public interface BufferPool {
    }

    public interface ItemPool {
    }

    public NestedScrollHelper(Context context, NestedScrollView.ue29 scrollListener) {
        FrameFactory frameFactory = new FrameFactory(3);
        MultiCallback multiCallback = new MultiCallback(4);
        activePointerId = -1;
        lastMotionY = -1;
        lastMotionX = -1;
        scrollRange = new int[]{Integer.MAX_VALUE, 0};
        this.context = context;
        this.onScrollListener = scrollListener;
        this.itemPool = frameFactory;
        this.bufferPool = multiCallback;
    }
}
