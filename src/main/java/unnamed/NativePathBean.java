package unnamed;

import android.graphics.RectF;

/**
 * A pen path built in the engine: the page it is on, its bounds and the engine's path object.
 */
public final class NativePathBean {
    public int pageIndex;
    public RectF rect;
    public long objectPtr;
}
