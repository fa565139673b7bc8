package com.obmeren.pdf.compat.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TabAnimatorListener extends AnimatorListenerAdapter {
   public final TabAnimationHost.TabAnimatorBase.AnimatorEndCallback callback;

   public TabAnimatorListener(TabAnimatorBinding tabAnimatorBinding) {
      this.callback = tabAnimatorBinding;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // Settle the strip on the target position once the animation has finished.
      TabAnimatorBinding binding = (TabAnimatorBinding) this.callback;
      // Assumes the stored listener is a SelectionEndListener, which is the only type the binding
      // constructor accepts.
      TabLayout.TabStrip strip = ((TabLayout.TabStrip.SelectionEndListener) binding.listener).getOuter();
      strip.selectedPosition = ((TabLayout.TabStrip.SelectionEndListener) binding.listener).getValue();
      // Resetting the offset to 0 leaves the strip exactly on the new position with no leftover
      // partial movement.
      strip.selectionOffset = 0.0F;
   }

    @Override
    public final void onAnimationCancel(Animator anim) {
        // Only requires the listener to be present.
        ((TabAnimatorBinding) this.callback).listener.getClass();
    }

    @Override
    public final void onAnimationStart(Animator anim) {
        // Only requires the listener to be present.
        ((TabAnimatorBinding) this.callback).listener.getClass();
    }
}
