/*
 * Abstract geometry helper for laying out list items along one orientation. Subclasses supply
 * measurements, padding, span count, rectangle building and per-view transforms, and the
 * orientation is fixed once at construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemLayoutHelper {
    /**
     * Set only by the constructor, so each helper serves a single orientation for its lifetime.
     */
    public final int orientation;

    public abstract void applyTransform(View view, Rect rect, float f, float f2);

    public abstract void computeOffsets(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract void computeTransform(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract RectF createRect(float f, float f2, float f3, float f4);

    public abstract float getItemOffset(RecyclerView.LayoutParams layoutParams);

    public abstract int getOrientationMode();

    public abstract int getPaddingEnd();

    public abstract int getSpanCount();

    public abstract void layoutItem(View view, int i, int i2);

    public abstract int getHeight();

    public abstract int getPaddingStart();

    public abstract int getWidth();

    public ItemLayoutHelper(int orientation) {
        this.orientation = orientation;
    }
}
