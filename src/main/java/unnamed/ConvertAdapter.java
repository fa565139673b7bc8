/*
 * Shows convert options in a RecyclerView with a single selection. onCreateViewHolder inflates a
 * row and checks that its four required child views exist. onBindViewHolder fills in the icon and
 * title and shows the mark only for the selected key. A click stores the row's key in selectedType
 * and rebinds every row.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pdf.document.scanner.pro.R;

/**
 * Lists ConvertOption rows. Only rows whose key equals selectedType show the selectedIv mark.
 */
public final class ConvertAdapter extends ItemListAdapter<ConvertOption> {
    /**
     * Key of the chosen option; while it is null, no row is marked unless an option's key is also
     * null.
     */
    public String selectedType;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return (long)i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_convert_item, viewGroup, false);
        // viewId always holds the ID being checked, so the exception names the first missing view.
        int viewId = R.id.bottom_line;
        // A row without bottom_line, icon, selectedIv or title fails here rather than later in
        // onBindViewHolder.
        if (ViewBindings.findChildViewById(inflate, R.id.bottom_line) != null) {
            viewId = com.applovin.sdk.R.id.icon;
            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, com.applovin.sdk.R.id.icon)) != null) {
                viewId = R.id.selectedIv;
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.selectedIv)) != null) {
                    viewId = com.applovin.sdk.R.id.title;
                    if (((TextView) ViewBindings.findChildViewById(inflate, com.applovin.sdk.R.id.title)) != null) {
                        View root = inflate;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return new ItemViewHolder(root);
                    }
                }
            }
        }
        // Throws NullPointerException naming the resource of the first ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ConvertOption data = (ConvertOption) getItems().get(i);
        View view = viewHolder != null ? viewHolder.itemView : null;
        // Visibility 0 is VISIBLE and 8 is GONE, so the mark on an unselected row takes up no
        // space.
        if (view != null) {
            ((ImageView) view.findViewById(com.applovin.sdk.R.id.icon)).setImageResource(data.iconRes);
            ((TextView) view.findViewById(com.applovin.sdk.R.id.title)).setText(data.title);
            ((ImageView) view.findViewById(R.id.selectedIv)).setVisibility(Intrinsics.areEqual(this.selectedType, data.key) ? 0 : 8);
            // notifyDataSetChanged rebinds every row, which clears the mark on the previously
            // selected one.
            view.setOnClickListener(v -> {
                selectedType = data.key;
                notifyDataSetChanged();
            });
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
