/*
 * Shows a grid that mixes date-header rows with image rows, picking the row type from whether an
 * item has a path. Binding clears and then restores each image's selection badge from the
 * listener's selection order, and starts a thumbnail load in the shared coroutine scope. Header
 * rows get a "month.day" date and, if the item asks for it, a page count. A click toggles the item
 * through the listener and then rebinds the whole list, so every badge follows the new selection.
 * Several methods cast this to RecentAllAdapter, so that subclass is the only one that can use
 * them.
 */
package com.obmeren.pdf.function.gallery;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import pdf.document.scanner.pro.R;

import unnamed.ItemListAdapter;
import unnamed.ItemViewHolder;
import unnamed.GalleryItem;
import unnamed.ImageViewHolder;
import unnamed.SubTitleViewHolder;
import unnamed.GallerySelectionCallback;
import unnamed.RecentAllAdapter;
import unnamed.CoroutineScopeHolder;

public abstract class AbstractRecentAllAdapter extends ItemListAdapter<GalleryItem> {
    /**
     * Shared with the owning fragment, so thumbnail loads run on that scope's dispatcher and error
     * handler.
     */
    public final CoroutineScope scope;
    /**
     * May be null; then badges stay cleared and clicks do nothing.
     */
    public final GallerySelectionCallback listener;

    public AbstractRecentAllAdapter(CoroutineScopeHolder coroutine, GallerySelectionCallback listener) {
        super();
        Intrinsics.checkNotNullParameter(coroutine, "coroutine");
        this.scope = coroutine;
        this.listener = listener;
    }

    /**
     * With selected true, the badge shows number padded to two digits (3 becomes "03", 12 stays
     * "12"); with false, the badge text is cleared and both badge and check mark are hidden.
     */
    public static void updateSelectionState(ImageViewHolder imageViewHolder, boolean selected, int number) {
        int visibility;
        if (selected) {
            TextView selectionIndexView = imageViewHolder.selectionIndex;
            String valueOf = number < 10 ? "0" + number : String.valueOf(number);
            selectionIndexView.setText(valueOf);
            visibility = View.VISIBLE;
        } else {
            imageViewHolder.selectionIndex.setText((CharSequence) null);
            visibility = View.GONE;
        }
        imageViewHolder.selectionIndex.setVisibility(visibility);
        imageViewHolder.checkMark.setVisibility(visibility);
        // Also sets the row's selected state, so views keyed on that state update along with the
        // badge.
        imageViewHolder.itemView.setSelected(selected);
    }

    @Override
    public final int getItemViewType(int position) {
        List<GalleryItem> data = ((RecentAllAdapter) this).getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // An out-of-range position gives null here, which also maps to the header type 1.
        GalleryItem galleryItemOrNull = CollectionsKt.getOrNull(data, position);
        String path = (galleryItemOrNull != null) ? galleryItemOrNull.path : null;
        // items without a path are shown as date headers
        return (path == null || path.length() == 0) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // A full bind happens only without payloads; a partial update with payloads refreshes just
        // the selection badge below.
        if (list.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, list);
        }
        if (viewHolder instanceof ImageViewHolder) {
            bindItem((ImageViewHolder) viewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null);
        ItemViewHolder holder;
        // Type 1 inflates the header layout; any other value inflates an image cell.
        if (viewType == 1) {
            Intrinsics.checkNotNull(layoutInflaterFrom);
            View view = layoutInflaterFrom.inflate(R.layout.recycler_item_gallery_sub_title, viewGroup, false);
            Intrinsics.checkNotNull(view);
            holder = new SubTitleViewHolder(view);
        } else {
            Intrinsics.checkNotNull(layoutInflaterFrom);
            View view = layoutInflaterFrom.inflate(R.layout.recycler_item_gallery_image, viewGroup, false);
            Intrinsics.checkNotNull(view);
            holder = new ImageViewHolder(view);
        }
        if (holder.isSelected()) {
            final ItemViewHolder clicked = holder;
            holder.itemView.setOnClickListener(v -> onItemClick(clicked));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of other types have nothing to bind.
        if (!(viewHolder instanceof ItemViewHolder)) {
            return;
        }
        if (viewHolder instanceof ImageViewHolder) {
            bindItem((ImageViewHolder) viewHolder, position);
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        RecentAllAdapter adapter = (RecentAllAdapter) this;
        List<GalleryItem> data = adapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // A null item, from a position past the data, leaves the holder as bindItem set it.
        GalleryItem galleryItemOrNull = CollectionsKt.getOrNull(data, position);
        if (galleryItemOrNull != null) {
            if (itemViewHolder instanceof ImageViewHolder) {
                String path = galleryItemOrNull.path;
                ImageView thumbnail = ((ImageViewHolder) itemViewHolder).thumbnail;
                Intrinsics.checkNotNullParameter(thumbnail, "target");
                // An item without a path starts no load, so the recycled thumbnail is left
                // unchanged.
                if (path != null) {
                    // loads the thumbnail in the adapter's coroutine scope
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> loadImage = (scope, continuation) -> AbstractRecentAllAdapterKt.loadImage(thumbnail, path, continuation);
                    // A new load is launched on every bind, including rebinds caused by selection
                    // changes.
                    BuildersKt.launch(adapter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadImage);
                }
            } else if (itemViewHolder instanceof SubTitleViewHolder) {
                SubTitleViewHolder subTitleViewHolder = (SubTitleViewHolder) itemViewHolder;
                TextView countText = subTitleViewHolder.countText;
                int visibility;
                // With showCount false, the count is cleared and hidden so a recycled header does
                // not keep an old number.
                if (galleryItemOrNull.showCount) {
                    countText.setText(String.valueOf(galleryItemOrNull.getPageCount()));
                    visibility = View.VISIBLE;
                } else {
                    countText.setText((CharSequence) null);
                    visibility = View.GONE;
                }
                countText.setVisibility(visibility);
                // Date.getMonth is zero-based, so one is added: a timestamp on March 5 in the
                // device time zone gives "3.5".
                String date = (new Date(galleryItemOrNull.timestamp).getMonth() + 1) + "." + new Date(galleryItemOrNull.timestamp).getDate();
                subTitleViewHolder.dateText.setText(date);
            }
        }
    }

    /**
     * A click on an image toggles it in the host's selection; a full selection takes no more.
     */
    public final void onItemClick(ItemViewHolder holder) {
        // A holder no longer in the list reports position -1, which getOrNull turns into null, so
        // the click is ignored.
        GalleryItem item = CollectionsKt.getOrNull(getData(), holder.getAdapterPosition());
        if (item == null || this.listener == null) {
            return;
        }
        boolean selected = this.listener.indexOfSelected(item) != -1;
        // A click can still deselect when the selection is full; only adding is blocked.
        if (!selected && this.listener.isSelectionFull()) {
            return;
        }
        this.listener.onSelectionChanged(item, !selected);
        // Rebinds every row rather than one, since the badge numbers come from the listener's
        // selection order.
        notifyDataSetChanged();
    }

    public final void bindItem(ImageViewHolder holder, int position) {
        // Holders are recycled, so the badge is cleared first and only set again when the item is
        // found in the selection.
        updateSelectionState(holder, false, -1);
        GallerySelectionCallback galleryListener = this.listener;
        if (galleryListener != null) {
            List<GalleryItem> data = getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            GalleryItem galleryItemOrNull = CollectionsKt.getOrNull(data, position);
            // A zero-based index, or -1 if the item is not selected.
            int position2 = galleryListener.indexOfSelected(galleryItemOrNull);
            if (position2 != -1) {
                // The badge shows index plus one, so the first item selected reads "01". It stays
                // cleared if the item's own selected flag is false.
                updateSelectionState(holder, galleryItemOrNull != null ? galleryItemOrNull.selected : false, position2 + 1);
            }
        }
    }
}
