/*
 * Gives each cell of a two-column grid offsets that form a wide outer margin, a narrow inner
 * margin and a top gap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        int pos = recyclerView.getChildAdapterPosition(view);
        // Two columns: even positions on the left, odd on the right; first row gets a smaller top gap.
        if (pos % 2 == 0) {
            rect.left = DeviceUtils.dpToPx(63.0f);
            // Two inner margins of 17.5 dp meet, leaving 35 dp between the columns.
            rect.right = DeviceUtils.dpToPx(17.5f);
        } else {
            rect.left = DeviceUtils.dpToPx(17.5f);
            rect.right = DeviceUtils.dpToPx(63.0f);
        }
        // A view with no adapter position yields -1, and -1 % 2 is -1 in Java, so it takes the
        // right-column margins and the 15 dp top.
        if (pos > 1) {
            rect.top = DeviceUtils.dpToPx(36.0f);
        } else {
            rect.top = DeviceUtils.dpToPx(15.0f);
        }
    }
}
