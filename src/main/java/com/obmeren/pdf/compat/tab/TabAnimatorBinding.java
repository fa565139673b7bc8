/*
 * Stores a TabLayout.TabStrip.SelectionEndListener under the TabListener type. TabAnimatorListener
 * casts it back to read the strip and the target position when an animation ends.
 */
package com.obmeren.pdf.compat.tab;

public final class TabAnimatorBinding implements TabAnimationHost.TabAnimatorBase.AnimatorEndCallback {
   public final TabAnimationHost.TabListener listener;

   public TabAnimatorBinding(TabAnimationHost host, TabLayout.TabStrip.SelectionEndListener listener) {
      this.listener = listener;
   }
}
