package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Intrinsics;

/**
 * Image view kept square, with height equal to the measured width.
 */
public final class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the width spec on both axes to stay square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
