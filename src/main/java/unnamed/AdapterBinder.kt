package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Binds a list to the recycler view that shows it: with draggable set, a long press drags an item
 * to another place, and the list itself (and an ItemListAdapter's copy of it) is reordered with it.
 */
object AdapterBinder {
    @JvmStatic
    fun bind(owner: Any?, adapter: RecyclerView.Adapter<*>?, recyclerView: RecyclerView, items: MutableList<*>?, draggable: Boolean) {
        if (!draggable || adapter == null || items == null) return
        val dirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(dirs, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                val a = from.bindingAdapterPosition
                val b = to.bindingAdapterPosition
                if (a < 0 || b < 0 || a >= items.size || b >= items.size) return false
                Collections.swap(items, a, b)
                // An ItemListAdapter shows its own copy of the list, which moves the same way.
                (adapter as? ItemListAdapter<*>)?.items?.let { if (a < it.size && b < it.size) Collections.swap(it, a, b) }
                adapter.notifyItemMoved(a, b)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(recyclerView)
    }
}
