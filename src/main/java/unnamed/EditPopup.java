/*
 * Popup window that shows a vertical list of text items and reports taps through one click
 * callback. Factory.create inflates the popup layout and sets the animation, outside touch, a
 * fixed dimension width, a WRAP_CONTENT height and the elevation. It then attaches a RecyclerView
 * with an ItemAdapter over the given items. ItemAdapter makes one ItemHolder per row and fills its
 * text from the matching Item. Each holder reads the popup's itemClickListener at tap time, so the
 * listener can be assigned after create returns. setContentView measures the new content right
 * away using the popup's current width and height.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pdf.document.scanner.pro.R;

public final class EditPopup extends PopupWindow {

    public static final int MODE_DEFAULT = 0;

    public EditPopup(final View contentView) {
        super(contentView);
    }

    @Override
    public final void setContentView(final View contentView) {
        super.setContentView(contentView);
        // Measure the content with the popup's current width and height
        if (contentView != null) {
            // A WRAP_CONTENT width has no fixed size, so it is measured UNSPECIFIED; a pixel width
            // such as the factory's dimension becomes EXACTLY at that size.
            int measureSpecMode = View.MeasureSpec.EXACTLY;
            if (getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                measureSpecMode = View.MeasureSpec.UNSPECIFIED;
            }
            final int width = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(getWidth()), measureSpecMode);
            int measureSpecMode2 = View.MeasureSpec.EXACTLY;
            // The same rule applies to height; the factory's WRAP_CONTENT height therefore lets
            // the list take its natural height.
            if (getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                measureSpecMode2 = View.MeasureSpec.UNSPECIFIED;
            }
            final int height = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(getHeight()), measureSpecMode2);
            contentView.measure(width, height);
        }
    }

    /**
     * Read on every row tap rather than at bind time; while it is null, taps are ignored. It
     * receives the tapped row view and its layout position.
     */
    public Function2<? super View, ? super Integer, Unit> itemClickListener;

    public static final class Factory {
        public static EditPopup create(Context context, List<Item> items) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(items, "items");
            // Inflated with a null root, so the layout's root layout params are not applied here.
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_popup, null);
            Intrinsics.checkNotNull(view);

            final EditPopup popup = new EditPopup(view);
            popup.setAnimationStyle(R.style.PopupWindowAnim);
            popup.setOutsideTouchable(true);
            popup.setWidth(ResourceUtils.getDimensionPixelSize(R.dimen.edit_popup_width));
            // setContentView's measuring treats a WRAP_CONTENT height as UNSPECIFIED.
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 由于自身高度自适应, 这里高度使用WRAP_CONTENT
            popup.setElevation(DocUtilsKt.dpToPxFloat(4.0F));

            View contentView = popup.getContentView();
            Intrinsics.checkNotNullExpressionValue(contentView, "getContentView(...)");
            RecyclerView rv = contentView.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            // The adapter is an inner class created through this popup instance, which is how its
            // holders reach itemClickListener.
            rv.setAdapter(popup.new ItemAdapter(items));
            return popup;
        }
    }

    public final class ItemAdapter extends RecyclerView.Adapter {
        public final List<Item> items;

        public ItemAdapter(final List<Item> data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.items = data;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder holder2 = (ItemHolder) holder;
            Intrinsics.checkNotNullParameter(holder2, "holder");
            Intrinsics.checkNotNullParameter(items, "data");
            // getOrNull returns null for an out-of-range position, and the row text is then set to
            // null (shown as empty) instead of throwing.
            final Item item = (Item) CollectionsKt.getOrNull(items, position);
            holder2.textView.setText(item != null ? item.text : null);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            final LayoutInflater from = LayoutInflater.from(parent.getContext());
            // Inflated against the RecyclerView with attachToRoot false, so the row gets the
            // parent's layout params while RecyclerView adds the view itself.
            View inflate = from.inflate(R.layout.recycler_item_edit_popup, parent, false);
            Intrinsics.checkNotNull(inflate);
            return new ItemHolder(inflate);
        }
    }

    /**
     * Row model holding the displayed text; a null text shows an empty row.
     */
    public static final class Item {
        public final String text;

        public Item(String text) {
            this.text = text;
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemHolder(View view) {
            super(view);
            // The row text lives in the view with id btn, which is cast to TextView; a missing id
            // fails the Kotlin not-null check.
            View btn = view.findViewById(R.id.btn);
            Intrinsics.checkNotNullExpressionValue(btn, "findViewById(...)");
            textView = (TextView) btn;

            // The listener is set on the whole row view; getLayoutPosition gives the row's
            // position in the current layout, so the third row reports 2.
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.invoke(v, getLayoutPosition());
                }
            });
        }
    }
}
