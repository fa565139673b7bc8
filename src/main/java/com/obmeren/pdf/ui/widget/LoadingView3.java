/*
 * Shows a spinning loading image over its content and blocks touches to the views beneath it while
 * it is on screen. onFinishInflate builds an endless rotation animator for the loading_image
 * child. setVisibility starts that animator when the view is shown and cancels it for any other
 * visibility. onDetachedFromWindow also cancels it, so the animation stops when the view leaves
 * the window.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pdf.document.scanner.pro.R;


public final class LoadingView3 extends ConstraintLayout implements View.OnTouchListener {
    /**
     * Null when the inflated layout has no loading_image child, which is why every use is guarded
     * by a null check.
     */
    public ObjectAnimator loadingAnimator;

    /**
     * Delegates to the three-argument constructor with a default style attribute of 0.
     */
    public LoadingView3(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public LoadingView3(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats without end, so it has to be cancelled here or it would keep
        // running after the view is gone.
        Animator animator = this.loadingAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        ImageView imageView = (ImageView) findViewById(R.id.loading_image);
        if (imageView != null) {
            // With a single value, the animation runs from the rotation read at start to 360. A
            // repeat count of -1 (ValueAnimator.INFINITE) restarts it every 800 ms, and the linear
            // interpolator keeps the speed constant across each restart.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", 360.0f);
            ofFloat.setDuration(800L);
            ofFloat.setRepeatCount(-1);
            ofFloat.setInterpolator(new LinearInterpolator());
            this.loadingAnimator = ofFloat;
        }
        TextView textView = (TextView) findViewById(R.id.loading_text);
        // The view registers itself as its own touch listener, and onTouch returns true, so every
        // touch that lands on the overlay is consumed.
        setOnTouchListener(this);
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0 is View.VISIBLE. Showing the view starts the spin, while INVISIBLE or GONE cancel it.
        if (i == 0) {
            ObjectAnimator objectAnimator = this.loadingAnimator;
            if (objectAnimator != null) {
                objectAnimator.start();
            }
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                return;
            }
            return;
        }
        Animator animator = this.loadingAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }
}
