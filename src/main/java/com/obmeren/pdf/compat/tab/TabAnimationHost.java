/*
 * Groups the callback interfaces and animator base type shared by the tab animation classes, and
 * holds the TabAnimator it is given. The binding classes in this package implement the nested
 * callbacks, and TabUpdateCallback.update receives this host on each animation update.
 */
package com.obmeren.pdf.compat.tab;

public final class TabAnimationHost {
   public final TabAnimatorBase animation;

   public TabAnimationHost(TabAnimator animator) {
      this.animation = animator;
   }

   public interface TabListener {
   }

   public abstract static class TabAnimatorBase {
      public interface AnimatorEndCallback {
      }

      public interface AnimatorUpdateCallback {
      }
   }

   public static class DefaultTabListener implements TabListener {
   }

   public interface TabUpdateCallback {
      void update(TabAnimationHost host);
   }
}
