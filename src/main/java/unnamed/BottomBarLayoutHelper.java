/*
 * Declares the measurements and edits that bottom-bar layout code needs (margins, insets, offsets,
 * widths, scale and animation checks), all left abstract. It holds no state and no code, so every
 * result comes from the subclass that implements it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BottomBarLayoutHelper {
    public abstract int getAnchorOffset();
    public abstract int getEndInset();
    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams v);
    public abstract int getMarginStart(ViewGroup.MarginLayoutParams v);
    public abstract int getMode();
    public abstract int getParentWidth(CoordinatorLayout parent);
    public abstract int getStartInset();
    public abstract int getTopInset();
    public abstract <V extends View> int getViewOffset(V view);
    public abstract boolean isAnimating(float value);
    public abstract boolean isInside(float v, float v2);
    public abstract boolean isLaidOut(View v);
    public abstract void setMarginStart(ViewGroup.MarginLayoutParams v, int marginStart);
    /**
     * Only top and bottom are passed, so start and end margins are set separately through
     * setMarginStart.
     */
    public abstract void setMargins(ViewGroup.MarginLayoutParams v, int marginTop, int marginBottom);
    public abstract float getScale(int i);
    /**
     * Takes the scale alongside the view, unlike isAnimating, which receives only a float value.
     */
    public abstract boolean shouldAnimate(View view, float scale);
}
