/*
 * Constraint layout that fills its area with one color before drawing its children, and clips
 * itself to a rounded rectangle through its view outline. The outline provider reads the current
 * size and radius each time it is asked. setRadius therefore only stores the value, turns on
 * outline clipping and redraws.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmeren.pdf.R;


@SuppressLint({"ObsoleteSdkInt"})
public final class CardLayout extends ConstraintLayout {
    public float radius;
    public int backgroundColor;
    public final RoundRectOutlineProvider outlineProvider;

    public CardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.radius = 10.0F;
        // -1 is opaque white as an ARGB int; both defaults are then overwritten from the
        // attributes.
        this.backgroundColor = -1;
        this.outlineProvider = new RoundRectOutlineProvider();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CardLayout);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        // Index 1 of the CardLayout styleable is the corner radius and index 0 is the color;
        // getDimension returns pixels, or 10 if the radius is unset.
        this.radius = array.getDimension(1, 10.0F);
        this.backgroundColor = array.getColor(0, -1);
        this.setRadius(this.radius);
        // Recycled after the last read so the framework can reuse the TypedArray.
        array.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Painted before super.dispatchDraw so the children appear over the color.
        canvas.drawColor(this.backgroundColor);
        super.dispatchDraw(canvas);
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        this.setClipToOutline(true);
        this.setOutlineProvider(this.outlineProvider);
        this.invalidate();
    }

    public final class RoundRectOutlineProvider extends ViewOutlineProvider {
        @Override
        public final void getOutline(View view, Outline outline) {
            if (outline != null) {
                outline.setRoundRect(0, 0, CardLayout.this.getWidth(), CardLayout.this.getHeight(),
                        CardLayout.this.radius);
            }

        }
    }
}
