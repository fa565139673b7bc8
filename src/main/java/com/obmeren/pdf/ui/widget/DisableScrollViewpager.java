/*
 * A ViewPager whose pages change only from code. Both touch hooks refuse every event, so a drag
 * never turns into a page swipe.
 */
package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class DisableScrollViewpager extends ViewPager {
  public DisableScrollViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Never allow swiping to switch between pages
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // Never allow swiping to switch between pages
    return false;
  }

  @Override
  public void setCurrentItem(int item) {
    // Passing false for smooth scroll makes every page change jump at once, with no slide
    // animation.
    super.setCurrentItem(item, false);
  }
}
