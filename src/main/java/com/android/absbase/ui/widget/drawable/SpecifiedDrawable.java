/*
 * Extends the shared container and overrides only the intrinsic width and height it reports.
 */
package com.android.absbase.ui.widget.drawable;

public class SpecifiedDrawable extends DrawableContainer {

    @Override
    public final int getIntrinsicHeight() {
        throw null;
    }

    @Override
    public final int getIntrinsicWidth() {
        throw null;
    }
}
