/*
 * A RecyclerView adapter over LanguageItem rows. Each row shows the language name and a check
 * marker when the item's code is in selectedCodes. Each new holder gets a LanguageClickListener
 * that has access to the row view, this adapter and the holder. The language list sits behind a
 * lazy holder built from LanguagesSupplier(7), so it is only built on first access.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import pdf.document.scanner.pro.R;

public final class LanguageAdapter2 extends ItemListAdapter<LanguageItem> {

    public final Fragment fragment;
    public final Lazy lazyLanguages;
    /**
     * Starts empty; binding only checks whether each item's code is present in it.
     */
    public List<String> selectedCodes;

    public LanguageAdapter2(Fragment fragment) {
        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.selectedCodes = new ArrayList<>();
        this.lazyLanguages = LazyKt.lazy(new LanguagesSupplier(7));
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are just positions, so an id follows a slot, not a particular language.
        return (long) position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.recycle_item_ocr_language_set;
        View itemView = inflater.inflate(layoutId, parent, false);
        Intrinsics.checkNotNull(itemView);
        LanguageViewHolder holder = new LanguageViewHolder(itemView);
        // The listener is attached once per holder when it is created, not on each bind.
        holder.itemView.setOnClickListener(new LanguageClickListener(1, itemView, this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageItem item = (LanguageItem) getItems().get(position);
        // A null holder is tolerated and simply leaves the row unbound.
        View itemView = holder != null ? holder.itemView : null;
        int langId = R.id.tv_lang;
        TextView tvLang = itemView != null ? (TextView) itemView.findViewById(langId) : null;
        if (tvLang != null) {
            tvLang.setText(item.name);
        }
        View iconView = holder != null ? holder.itemView : null;
        int selectedId = R.id.iv_selected;
        View ivSelected = iconView != null ? iconView.findViewById(selectedId) : null;
        if (ivSelected != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so unselected rows take up no space for the
            // marker.
            ivSelected.setVisibility(selectedCodes.contains(item.code) ? 0 : 8);
        }
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public LanguageViewHolder(View view) {
            super(view);
        }
    }
}
