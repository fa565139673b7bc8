package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Lets the items of a list be dragged into a new order; the list the adapter shows is reordered
 * with them and onMoved runs after each move.
 */
public final class RecyclerHelper {
    private RecyclerHelper() {
    }

    public static void attach(Function0<?> onMoved, RecyclerView.Adapter adapter, RecyclerView recyclerView, List list, boolean vertical) {
        int dirs = vertical ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(dirs, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                if (fromPos < 0 || toPos < 0 || fromPos >= list.size() || toPos >= list.size()) {
                    return false;
                }
                Collections.swap(list, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
                onMoved.invoke();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }
}
