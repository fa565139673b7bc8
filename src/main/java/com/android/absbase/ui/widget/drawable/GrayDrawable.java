/*
 * Supplies each thread with its own Paint that draws in grayscale. It sits on the shared container
 * that forwards calls to one wrapped drawable.
 */
package com.android.absbase.ui.widget.drawable;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GrayDrawable extends DrawableContainer {
    /**
     * Each thread builds its own Paint on its first get, so no thread changes a Paint that another
     * is using.
     */
    private static final ThreadLocal<Paint> sThreadLocalPaint = new ThreadLocal<Paint>() {
        @Override
        public final Paint initialValue() {
            Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            ColorMatrix saturation = new ColorMatrix();
            // Saturation 0 turns each color into its gray value, so anything drawn with this paint
            // loses all color.
            saturation.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(saturation));
            return paint;
        }
    };

}
