/*
 * An overlay that spins an image child endlessly while shown and swallows touches. show makes it
 * visible and starts the spin; hide takes it out of layout and cancels the spin. The animator is
 * built once after inflation and reused by every show.
 */
package com.obmeren.pdf.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pdf.document.scanner.pro.R;

public final class LoadingView2 extends FrameLayout implements View.OnTouchListener {
  public ObjectAnimator rotationAnimator;
  public LoadingView2(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Delegates with no default style attribute.
    this(context, attrs, 0);
  }

  public LoadingView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    ImageView imageView = (ImageView) this.findViewById(R.id.iv_anim_view);
    // Without that child no animator exists, and show and hide only toggle visibility.
    if (imageView != null) {
      // Rotates from the current angle to 360 degrees, one turn every 800 ms. A repeat count of -1
      // means repeat forever, and the linear interpolator keeps the speed constant.
      ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 360.0F);
      animator.setDuration(800L).setRepeatCount(-1);
      animator.setInterpolator(new LinearInterpolator());
      rotationAnimator = animator;
    }

    this.setOnTouchListener(this);
  }

  @Override
  public final boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
    // Returning true consumes every touch, so views underneath never receive it.
    return true;
  }

    public final void show() {
        setVisibility(VISIBLE);
        if (rotationAnimator != null) rotationAnimator.start();
    }

  public final void hide() {
    setVisibility(GONE);
    // cancel stops the image at its current angle instead of jumping to the end value.
    if (rotationAnimator != null) rotationAnimator.cancel();
  }
}
