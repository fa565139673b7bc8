/*
 * Runnable whose kind picks one of three jobs on the target: advance a carousel page and repost
 * itself, clear a consumer's scheduled flag and process it, or drop a combined future's value and
 * future lists. The target is cast according to kind, so a mismatched pair fails with
 * ClassCastException when run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.CarouselView;

public final class DeferredTask implements Runnable {

   public final int kind;
   public final Object target;


   public DeferredTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object obj = this.target;
      switch(this.kind) {
      case 0:
         CarouselView scope = (CarouselView)obj;
         ViewGroup dotLayout = scope.dotLayout;
         if(dotLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dotLayout");
            throw null;
         }

         // An empty dot layout means no pages, so the carousel neither advances nor reposts, and
         // the auto-scroll loop ends.
         if(dotLayout.getChildCount() != 0) {
            ViewPager2 pager = scope.viewPager;
            if(pager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewPager");
               throw null;
            }

            int currentItem = pager.getCurrentItem();
            pager.setCurrentItem(currentItem + 1);
            Handler handler = scope.autoScrollHandler;
            if(handler != null) {
               handler.postDelayed(this, scope.autoScrollDelay);
            }
         }
         break;
      case 1:
         ScheduledConsumer consumer = (ScheduledConsumer)obj;
         // Cleared before process is called, so the consumer reads as unscheduled while it
         // processes.
         consumer.scheduled = false;
         consumer.process();
         break;
      // Every kind other than 0 or 1 lands here.
      default:
         CombinedListFuture future = (CombinedListFuture)obj;
         future.values = null;
         future.futures = null;
      }

   }
}
