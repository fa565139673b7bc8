/*
 * Extends the shared single-drawable container, overriding only its draw step.
 */
package com.android.absbase.ui.widget.drawable;

import android.graphics.Canvas;

public class MatrixDrawable extends DrawableContainer {

    @Override
    public final void draw(Canvas canvas) {
        throw null;
    }
}
