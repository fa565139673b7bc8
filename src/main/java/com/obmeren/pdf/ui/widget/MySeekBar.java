/*
 * A SeekBar that draws exactly like the stock widget. Both constructors reject a null
 * AttributeSet, so it can only be built with attributes, for example from XML inflation.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import org.jetbrains.annotations.NotNull;


public final class MySeekBar extends SeekBar {
    /**
     * checkNotNullParameter throws NullPointerException if either argument is null.
     */
    public MySeekBar(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public MySeekBar(@NotNull Context context, @NotNull AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override // android.widget.ProgressBar
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }
}
