/*
 * Round image view whose background defaults to the history item detail shape, which
 * setCustomDrawable can replace. Whenever the current drawable is a GradientDrawable, it is also
 * kept in gradientDrawable.
 */
package com.obmeren.pdf.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.android.absbase.ui.widget.RoundImageView;

import pdf.document.scanner.pro.R;

import unnamed.AnimatorUpdateListener;
import unnamed.ResourceUtils;

public class ShineImageView extends RoundImageView {

    public static final int DEFAULT_STYLE = 0;
    /**
     * Field initialisers run right after the super constructor call, so the value is ready when
     * the constructor body applies it.
     */
    public Drawable defaultDrawable = ResourceUtils.getDrawable(R.drawable.shape_history_item_detail_bg);
    public GradientDrawable gradientDrawable;

    public ShineImageView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public void setCustomDrawable(Drawable ds) {
        // A null drawable is ignored, leaving both the background and gradientDrawable unchanged.
        if (null == ds) {
            return;
        }
        defaultDrawable = ds;
        setBackground(defaultDrawable);
        if (defaultDrawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) defaultDrawable;
        }
    }

    public ShineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values run 0 to 255 and back to 0 over each second, repeating without end once started.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255, 0);
        setBackground(defaultDrawable);
        if (defaultDrawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) defaultDrawable;
        }
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener(this, 2));
    }
}
