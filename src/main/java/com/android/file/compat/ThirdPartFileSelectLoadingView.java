/*
 * Loading overlay that spins an image and swallows touches. After inflation it builds an endless
 * linear rotation for the iv_anim_view image and registers itself as its own touch listener.
 */
package com.android.file.compat;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;


public final class ThirdPartFileSelectLoadingView extends FrameLayout implements View.OnTouchListener {
    public ObjectAnimator animator;

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ImageView imageView = (ImageView) findViewById(R.id.iv_anim_view);
        if (imageView != null) {
            // One turn to 360 degrees every 800 ms, repeated without end (-1 is
            // ObjectAnimator.INFINITE) at constant speed; this class only builds and stores it,
            // and the field stays null when the image is absent.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 360f);
            animator.setDuration(800L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            this.animator = animator;
        }

        this.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so views behind the overlay receive none while it
        // is shown.
        return true;
    }

    public ThirdPartFileSelectLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdPartFileSelectLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

}
