/*
 * RecyclerView adapter that shows filter covers, tracks one selected position and reports
 * selections to itemSelectedListener. onBindViewHolder shows a crown on items that must be bought,
 * and uses a cached bitmap for the position or starts a CoverLoadTask recorded in loadTasks. It
 * draws the selected item raised and fully opaque. Taps pass through a 500 ms ClickThrottle to
 * selectPosition, which rebinds all rows. Detaching from the RecyclerView cancels every recorded
 * load task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.filter.FilterCoverView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import pdf.document.scanner.pro.R;

public final class FilterCoverAdapter extends ItemListAdapter<FilterBean> {
    /**
     * Looked up by item position. A missing or null entry means that position's cover has to be
     * loaded.
     */
    public final CopyOnWriteArrayList<Bitmap> bitmapCache = new CopyOnWriteArrayList<>();
    public Bitmap placeholderBitmap;
    /**
     * Holds at most one true entry, because selectPosition clears it before each put.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public Function1<? super FilterBean, Unit> itemSelectedListener;
    /**
     * Every task started in onBindViewHolder is added here, so onDetachedFromRecyclerView can
     * cancel all of them.
     */
    public final ArrayList<AsyncTask<FilterBean, Integer, Bitmap>> loadTasks = new ArrayList<>();
    public final ClickThrottle clickThrottle = new ClickThrottle(500L);

    public FilterCoverAdapter() {
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // cancel(true) also interrupts a task that is already running.
        for (AsyncTask<FilterBean, Integer, Bitmap> task : this.loadTasks) {
            task.cancel(true);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_filter, viewGroup, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        // A tap selects the item; taps within 500 ms of the last one are ignored.
        view.setOnClickListener(v -> {
            if (!clickThrottle.isRapidClick(v)) {
                selectPosition(holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FilterViewHolder)) {
            return;
        }
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        FilterCoverView coverView = filterHolder.coverView;
        // getOrNull yields null for a position past the end of the data. In that case the crown is
        // hidden, the text is set to null and any load task receives a null item.
        FilterBean itemData = (FilterBean) CollectionsKt.getOrNull(this.getData(), position);
        // The crown shows only for premium items while payment is not allowed.
        if (itemData != null && itemData.needBuy && !Billing.INSTANCE.isPayAllowed()) {
            ImageView crownView = coverView.getCrownView();
            if (crownView != null) {
                crownView.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView crownView = coverView.getCrownView();
            if (crownView != null) {
                crownView.setVisibility(View.GONE);
            }
        }

        ImageView imageView = coverView.getImageView();
        if (imageView != null) {
            // A cache hit is shown at once. Otherwise a new task loads the cover asynchronously
            // into this ImageView, and each rebind of an uncached position starts a further task.
            if (CollectionsKt.getOrNull(this.bitmapCache, position) != null) {
                imageView.setImageBitmap(CollectionsKt.getOrNull(this.bitmapCache, position));
            } else {
                AsyncTask<FilterBean, Integer, Bitmap> loadTask = new CoverLoadTask(this, itemData, imageView);
                this.loadTasks.add(loadTask);

                loadTask.execute(new FilterBean[]{itemData});
            }
        }

        TextView textView = coverView.getTextView();
        if (textView != null) {
            textView.setText(itemData != null ? itemData.name : null);
        }

        View checkedView = coverView.getCheckedView();
        if (checkedView != null) {
            checkedView.setAlpha(0.8F);
        }

        // Selected rows get image alpha 1.0, a -6 dp translation that lifts the cover up, and
        // state 2. Other rows get alpha 0.5, no offset and state 1.
        if (this.selectedPositions.get(position)) {
            View coverImage = coverView.getImageView();
            if (coverImage != null) {
                coverImage.setAlpha(1.0F);
            }

            coverView.setTranslationY(DeviceUtils.dpToPxFloat(-6.0F));
            coverView.applyState(2);
        } else {
            View coverImage = coverView.getImageView();
            if (coverImage != null) {
                coverImage.setAlpha(0.5F);
            }

            coverView.setTranslationY(0.0F);
            coverView.applyState(1);
        }

    }

    /**
     * Replaces any previous selection with position and rebinds every row through
     * notifyDataSetChanged, so both the old and the new item restyle. It then passes the item at
     * position, or null if out of range, to the listener when one is set.
     */
    public final void selectPosition(int position) {
        this.selectedPositions.clear();
        this.selectedPositions.put(position, true);
        this.notifyDataSetChanged();
        if (this.itemSelectedListener != null) {
            this.itemSelectedListener.invoke(CollectionsKt.getOrNull(this.getData(), position));
        }

    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final FilterCoverView coverView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            // Looks up the row's FilterCoverView once at creation so binding needs no further
            // lookup; the cast throws if the view with that id is some other type.
            View view = itemView.findViewById(R.id.filter_cover_view);
            coverView = (FilterCoverView) view;
        }
    }


}
