package unnamed;

import android.view.View;

/**
 * Same as {@link NestedScrollCallback}, plus one more method.
 */
public interface ViewLayoutListener
extends NestedScrollCallback
{
    /**
     * Called per child with its x, y position and three width values.
     */
    public void onLayoutChild(View child, int x, int y, int maxChildWidth, int viewWidth, int actualChildWidth, int[] ar);
}
