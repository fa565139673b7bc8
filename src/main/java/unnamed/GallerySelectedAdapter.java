/*
 * Shows the currently selected gallery items as thumbnails in a RecyclerView. Each row is inflated
 * with one click listener that finds its item when clicked and tells the GallerySelectionCallback
 * to deselect it. Binding loads the item's file into the row's image through Glide,
 * centre-cropped.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import pdf.document.scanner.pro.R;

public final class GallerySelectedAdapter extends ItemListAdapter<GalleryItem> {
    public final GallerySelectionCallback listener;

    public GallerySelectedAdapter(GallerySelectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so it names a slot rather than a particular item.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent != null ? parent.getContext() : null;
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_gallery_selected, parent, false);

        Intrinsics.checkNotNull(inflate);
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        // One click listener per holder. It resolves the position at click time through the
        // holder.
        // A click takes the item out of the selection.
        inflate.setOnClickListener(v -> {
            // getAdapterPosition gives -1 when the row has no position, and getOrNull turns that
            // or a stale index into null, so such clicks are ignored.
            GalleryItem item = CollectionsKt.getOrNull(getData(), itemViewHolder.getAdapterPosition());
            if (item != null) {
                listener.onSelectionChanged(item, false);
            }
        });
        return itemViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of other types are left untouched.
        if (!(viewHolder instanceof ItemViewHolder))
            return;
        GalleryItem item = CollectionsKt.getOrNull(getData(), position);
        if (item != null) {
            String path = item.path;
            // A null path returns before any load, so the row keeps whatever image the recycled
            // holder last showed.
            if (path == null)
                return;
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            RequestManager requestManager = Glide.with(holder.imageView);
            RequestBuilder request = (RequestBuilder) requestManager
                    .load(new File(path))
                    .centerCrop();
            // The current time as signature makes every bind a new cache key, so Glide reads the
            // file again instead of reusing a cached thumbnail.
            request = (RequestBuilder) request.signature(new ObjectKey(System.currentTimeMillis()));
            request.into(holder.imageView);
        }
    }

    /**
     * Looks up the image view and the delete marker once per inflated row; the checks throw at
     * once if the layout lacks either id.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View deleteView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.del_selected_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            deleteView = findViewById2;
        }
    }
}
