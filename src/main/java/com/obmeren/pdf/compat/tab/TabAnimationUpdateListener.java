package com.obmeren.pdf.compat.tab;

import android.animation.ValueAnimator;

/**
 * Forwards each ValueAnimator update to a TabUpdateCallback, calling its update method with the
 * bound host.
 */
public final class TabAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final TabAnimationHost.TabAnimatorBase.AnimatorUpdateCallback callback;

   public TabAnimationUpdateListener(TabUpdateBinding binding) {
      this.callback = binding;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // The constructor only ever stores a TabUpdateBinding, so this cast holds.
      TabUpdateBinding binding = (TabUpdateBinding) this.callback;
      binding.updater.update(binding.host);
   }
}
