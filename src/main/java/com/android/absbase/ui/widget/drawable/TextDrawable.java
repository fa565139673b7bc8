/*
 * A direct Drawable subclass that does not use the shared container, so it overrides every hook
 * itself. These include drawing, alpha, color filter, opacity, statefulness, bounds and state
 * changes, and intrinsic width and height. Its draw saves the canvas before doing anything else.
 */
package com.android.absbase.ui.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        throw null;
    }

    @Override
    public final void setAlpha(int alpha) {
        throw null;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw null;
    }

    @Override
    public final int getOpacity() {
        throw null;
    }

    @Override
    public final boolean isStateful() {
        throw null;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        throw null;
    }

    @Override
    public final boolean onStateChange(int[] state) {
        throw null;
    }

    @Override
    public final int getIntrinsicWidth() {
        throw null;
    }

    @Override
    public final int getIntrinsicHeight() {
        throw null;
    }
}
