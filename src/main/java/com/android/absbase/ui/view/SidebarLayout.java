/*
 * A FrameLayout that, once inflated, keeps a reference to its click-area child in adClickLayout.
 * Its ad-view getter returns null and its touch-style setter does nothing, so callers get no ad
 * view from it.
 */
package com.android.absbase.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.base.res.R;

import unnamed.AdViewInterface;

public final class SidebarLayout extends FrameLayout {
   public View adClickLayout;

   public AdViewInterface getAdView() {
      return null;
   }

   public void setAdTouchStyle(int touchStyle) {
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      // Stays null if no inflated child has this id.
      this.adClickLayout = this.findViewById(R.id.native_ad_style1_click_layout);
      ViewGroup coverLayout = (ViewGroup)this.findViewById(R.id.cover_layout);
   }

   public SidebarLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      new Handler(Looper.getMainLooper());
   }

   public SidebarLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      new Handler(Looper.getMainLooper());
   }
}
