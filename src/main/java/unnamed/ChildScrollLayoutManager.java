/*
 * A linear layout manager whose smooth-scroll entry point builds a position-targeted scroller with
 * the recycler view's context and starts it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChildScrollLayoutManager extends LinearLayoutManager {
    public ChildScrollLayoutManager(int i) {
        super(i);
    }

    @Override
    public final void นด(int i, RecyclerView recyclerView) {
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.targetPosition = i;
        ถะ(smoothScroller);
    }
}
