/*
 * An image view that sizes its height from its drawable's bounds: after the normal measure pass it
 * keeps the width and scales the height to match.
 */
package com.obmeren.pdf.function.crop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.math.MathKt;

public final class CropImageView extends AppCompatImageView {
    public CropImageView(Context context, AttributeSet attributeSet) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    // Keeps the measured width and sets the height so the drawable's aspect ratio is preserved.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        Rect bounds = drawable != null ? drawable.getBounds() : null;
        // With no drawable, or bounds of zero width and height, the size from super.onMeasure
        // stays unchanged.
        if (bounds != null && (bounds.width() != 0 || bounds.height() != 0)) {
            int measuredWidth = getMeasuredWidth();
            // With a measured width of 1080 and bounds of 400x600, the height becomes round(1080 ×
            // 1.5) = 1620.
            setMeasuredDimension(measuredWidth, MathKt.roundToInt(measuredWidth * (((float) bounds.height()) / ((float) bounds.width()))));
        }
    }

    public CropImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
