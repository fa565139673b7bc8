/*
 * Supplies vertical-axis geometry to a carousel layout manager: it reports sizes and padding read
 * from the manager, builds item rectangles, clips rectangles against a limiting rect, and shifts
 * views up or down. Every size query reads the manager passed at construction, so it must not be
 * null.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutHelper extends ItemLayoutHelper {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutHelper(CarouselLayoutManager carouselLayoutManager) {
        super(1);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getHeight() {
        // getHeight and getPaddingEnd both return the same manager field.
        return this.layoutManager.ภถ;
    }

    @Override
    public final void computeOffsets(RectF rectF, RectF rectF2, RectF rectF3) {
        // When rectF2 straddles the top of rectF3, rectF.top moves down by the overlap and
        // rectF2.top moves by the same amount. Example: tops 10 and 30 give an overlap of 20, so
        // rectF2.top becomes 30.
        float f4 = rectF2.top;
        float f5 = rectF3.top;
        if (f4 < f5 && rectF2.bottom > f5) {
            float f10 = f5 - f4;
            rectF.top += f10;
            rectF2.top += f10;
        }
        float f11 = rectF2.bottom;
        float f12 = rectF3.bottom;
        // The bottom overhang is cut from both rects, but never past their own tops; e.g. a bottom
        // of 120 against a limit of 100 cuts 20, so a rect with top 90 and bottom 95 stops at 90
        // rather than 75.
        if (f11 > f12 && rectF2.top < f12) {
            float f13 = f11 - f12;
            rectF.bottom = Math.max(rectF.bottom - f13, rectF.top);
            rectF2.bottom = Math.max(rectF2.bottom - f13, rectF2.top);
        }
    }

    @Override
    public final int getSpanCount() {
        return 0;
    }

    @Override
    public final float getItemOffset(RecyclerView.LayoutParams layoutParams) {
        return (float) (layoutParams.bottomMargin + layoutParams.topMargin);
    }

    @Override
    public final int getOrientationMode() {
        return 0;
    }

    @Override
    public final int getPaddingEnd() {
        return this.layoutManager.ภถ;
    }

    @Override
    public final int getPaddingStart() {
        return this.layoutManager.วะ();
    }

    @Override
    public final int getWidth() {
        RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
        return layoutManager2.ฮณ - layoutManager2.ะฒ();
    }

    @Override
    public final RectF createRect(float f4, float f5, float f10, float f11) {
        // Left is 0, top is f10, right is f5 and bottom is f4 minus f10, so f10 trims both ends of
        // the f4 extent; e.g. f4 100 and f10 10 give top 10 and bottom 90.
        return new RectF(0.0f, f10, f5, f4 - f10);
    }

    @Override
    public final void computeTransform(RectF rectF, RectF rectF2, RectF rectF3) {
        // When the second rect lies wholly above the limit, the first collapses to end one below
        // its floored bottom; e.g. a bottom of 50.4 becomes 49, and the top is lowered to match if
        // it was higher.
        if (rectF2.bottom <= rectF3.top) {
            float floor = ((float) Math.floor((double) rectF.bottom)) - 1.0f;
            rectF.bottom = floor;
            rectF.top = Math.min(rectF.top, floor);
        }
        // Mirror case for a rect wholly below the limit: the top moves one past its ceiling, e.g.
        // 20.2 becomes 22, and the bottom is raised to at least that.
        if (rectF2.top >= rectF3.bottom) {
            float ceil = ((float) Math.ceil((double) rectF.top)) + 1.0f;
            rectF.top = ceil;
            rectF.bottom = Math.max(ceil, rectF.bottom);
        }
    }

    @Override
    public final void applyTransform(View view, Rect rect, float f4, float f5) {
        // Shifts the view by f5 minus the rect top plus f4, truncated to an int; e.g. f5 50, top
        // 30 and f4 5 move it down 15.
        view.offsetTopAndBottom((int) (f5 - (((float) rect.top) + f4)));
    }

    @Override
    public final void layoutItem(View view, int i4, int i5) {
        RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
        int left = layoutManager2.วะ();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The left edge is the same value getPaddingStart returns; the right edge adds the left
        // and right margins to the value from ผฮ, and i4 and i5 are passed as top and bottom.
        RecyclerView.LayoutManager.ยฟ(view, left, i4, left + layoutParams.leftMargin + RecyclerView.LayoutManager.ผฮ(view) + layoutParams.rightMargin, i5);
    }
}
