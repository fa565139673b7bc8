/*
 * Smooth scroller tied to one CarouselLayoutManager, and all three overrides delegate to it. ต
 * forwards to manager.ต, while พ and ฬ share one offset formula but each applies it for only one
 * result of manager.ภฐ() and otherwise returns 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.ue20ue16 {
   public final CarouselLayoutManager manager;

   public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
      super(context);
      this.manager = manager;
   }

   @Override
   public final PointF ต(int targetPosition) {
      CarouselLayoutManager manager = this.manager;
      return manager.ต(targetPosition);
   }

   @Override
   public final int พ(int targetPosition, View child) {
      CarouselLayoutManager carouselLayoutManager = this.manager;
      // Gives an offset only when ตฝ is set and ภฐ() is false. ฬ handles the opposite case, so for
      // a given manager state at most one of the two returns nonzero.
      if (carouselLayoutManager.ตฝ != null && !carouselLayoutManager.ภฐ()) {
         int itemPosition = RecyclerView.LayoutManager.ฤภ(child);
         // The offset is ยฯ minus ตฐ for the child's position, truncated toward zero by the int
         // cast: 120.0 minus 95.5 gives 24.
         return (int)(carouselLayoutManager.ยฯ - carouselLayoutManager.ตฐ(itemPosition, carouselLayoutManager.ฤล(itemPosition)));
      } else {
         return 0;
      }
   }

   @Override
   public final int ฬ(int targetPosition, View child) {
      CarouselLayoutManager carouselLayoutManager = this.manager;
      // Mirror of พ: the same formula, but only when ภฐ() is true.
      if (carouselLayoutManager.ตฝ != null && carouselLayoutManager.ภฐ()) {
         int itemPosition = RecyclerView.LayoutManager.ฤภ(child);
         return (int)(carouselLayoutManager.ยฯ - carouselLayoutManager.ตฐ(itemPosition, carouselLayoutManager.ฤล(itemPosition)));
      }
      return 0;
   }
}
