/*
 * An overlay that holds a Lottie animation child and consumes every touch while it is shown. hide
 * takes it out of layout and stops the animation.
 */
package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import pdf.document.scanner.pro.R;

// loading view
public class LoadingView extends FrameLayout implements View.OnTouchListener {

    public LottieAnimationView animView;
    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The child is looked up once after inflation, so hide depends on the layout containing a
        // view with this id.
        animView = (LottieAnimationView) findViewById(R.id.anim_view);

        // set onTouchListener to prevent event through to the views below
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public final void hide() {
        // GONE also gives up the space the overlay took in its parent.
        setVisibility(GONE);
        animView.cancelAnimation();
    }
}
