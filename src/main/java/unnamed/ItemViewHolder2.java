/*
 * Wraps an item view for a RecyclerView without adding any binding logic; DEFAULT_INDEX is 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;

    public ItemViewHolder2(final View view) {
        super(view);
    }
}
