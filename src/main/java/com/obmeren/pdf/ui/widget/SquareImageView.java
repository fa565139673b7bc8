/*
 * Image view that stays as tall as it is wide, by measuring with the width spec for both
 * dimensions.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


public final class SquareImageView extends AppCompatImageView {
    /**
     * Only the two-argument constructor exists, which is the form layout inflation calls.
     */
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
