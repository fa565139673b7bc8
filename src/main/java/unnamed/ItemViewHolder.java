/*
 * Base RecyclerView view holder whose subclasses must report whether their item is selected.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    public abstract boolean isSelected();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
