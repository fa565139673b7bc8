package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; items and data name the same list. Subclasses create
 * and bind the views.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /** Takes a copy of the list and redraws every item. */
    public void setItems(List<T> list) {
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return getItems();
    }

    public void setData(List<T> list) {
        setItems(list);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
