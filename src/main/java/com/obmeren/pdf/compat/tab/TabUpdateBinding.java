/*
 * Pairs a host with the callback to run for it. On each animation update,
 * TabAnimationUpdateListener reads both fields and calls updater.update(host).
 */
package com.obmeren.pdf.compat.tab;

public final class TabUpdateBinding implements TabAnimationHost.TabAnimatorBase.AnimatorUpdateCallback {
   public final TabAnimationHost host;
   public final TabAnimationHost.TabUpdateCallback updater;

   public TabUpdateBinding(TabAnimationHost host, TabAnimationHost.TabUpdateCallback updater) {
      this.host = host;
      this.updater = updater;
   }
}
