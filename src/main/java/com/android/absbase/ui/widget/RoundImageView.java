/*
 * Rounds the image through a CornerProcessor set as the view's image processor. While autoRadius
 * holds, each size change sets every corner to half the width; an explicit setRadius turns
 * autoRadius off, and nothing here turns it back on.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CornerProcessor;

public class RoundImageView extends ExtendImageView {
    public CornerProcessor cornerProcessor;
    public boolean autoRadius = true;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoRadius) {
            // Example: width 120 gives radius 60 and the height is not used; width 0 or 1 gives
            // radius 0, which removes the processor.
            setRadiusInner(w / 2);
        }
    }

    public void setRadius(int radius) {
        autoRadius = false;
        setRadiusInner(radius);
    }

    public void setRadius(float[] radius) {
        autoRadius = false;
        setRadiusInner(radius);
    }

    private void setRadiusInner(int radius) {
        // A radius of zero or less clears the processor and passes null to setImageProcessor;
        // otherwise the existing processor is reused with the same value in all eight entries.
        if (radius <= 0) {
            cornerProcessor = null;
        } else {
            final float r = radius;
            if (cornerProcessor != null) {
                cornerProcessor.radii = new float[]{r, r, r, r, r, r, r, r};
            } else {
                final CornerProcessor processor = new CornerProcessor();
                processor.radii = new float[]{r, r, r, r, r, r, r, r};
                cornerProcessor = processor;
            }
        }
        setImageProcessor(cornerProcessor);
    }

    private void setRadiusInner(float[] radius) {
        final CornerProcessor processor = new CornerProcessor();
        // The caller's array is stored as given, and a new processor replaces any earlier one.
        processor.radii = radius;
        cornerProcessor = processor;
        setImageProcessor(cornerProcessor);
    }
}
