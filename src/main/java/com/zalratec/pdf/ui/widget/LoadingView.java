/*
 * Covers content with a spinning image while work runs. After inflation it builds an endless
 * rotation animator for the iv_anim_view child. It also registers itself as its own touch
 * listener, so every touch on the view is consumed.
 */
package com.zalratec.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pdf.document.scanner.pro.R;


// LoadingView: FrameLayout with a rotating loading image
// implements View.OnTouchListener to consume ALL touch events (blocks interaction during loading)
public final class LoadingView extends FrameLayout implements View.OnTouchListener {

    public ObjectAnimator rotationAnimator;

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // iv_anim_view: image view that rotates continuously
        ImageView animView = findViewById(R.id.iv_anim_view);
        // Without that child, rotationAnimator stays null.
        if (animView != null) {
            // With a single value, the rotation runs from the view's rotation at start up to 360
            // degrees, taking 800 ms at a constant rate and repeating without end (-1 is
            // ObjectAnimator.INFINITE). It is only built here; it spins once start() is called on
            // rotationAnimator.
            ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "rotation", 360.0f);
            animator.setDuration(800L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            rotationAnimator = animator;
        }
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }
}
