package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
   @Override
   public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(rect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(recyclerView, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(rect, view, recyclerView, state);
      // The first item (adapter position 0) also gets a 20 dp left inset. Every item
      // gets 20 dp on the right, so neighbours sit 20 dp apart.
      if (recyclerView.getChildAdapterPosition(view) == 0) {
         rect.left = DeviceUtils.dpToPx(20.0f);
      }
      rect.right = DeviceUtils.dpToPx(20.0f);
   }
}
