/*
 * RecyclerView adapter that lists language entries, one row each. Each row shows the entry's
 * display name and a check mark. The mark is shown only when the entry's code equals
 * selectedLanguage. Changing that field does not redraw any row by itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pdf.document.scanner.pro.R;

public final class OcrLanguageAdapter extends ItemListAdapter<LanguageEntry> {
    public String selectedLanguage;

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public LanguageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override 
    public final long getItemId(int position) {
        return position;
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item_ocr_language_set, viewGroup, false);
        Intrinsics.checkNotNull(view);
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(view);
        // Every row gets its click listener once, here at creation rather than on each bind. The
        // listener is given the holder and this adapter, with mode 5.
        languageViewHolder.itemView.setOnClickListener(new ViewHolderClickListener(languageViewHolder, this, 5));
        return languageViewHolder;
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView textView;
        ImageView imageView;
        LanguageEntry item = getItems().get(position);
        // Each child view is looked up and null-checked separately, so a row layout without a name
        // or mark view simply skips that part.
        if (!(viewHolder == null || viewHolder.itemView == null || (textView = (TextView) viewHolder.itemView.findViewById(R.id.tv_lang)) == null)) {
            textView.setText(item.displayName);
        }
        if (!(viewHolder == null || viewHolder.itemView == null || (imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_selected)) == null)) {
            // A null selectedLanguage matches only a null code.
            imageView.setVisibility(Intrinsics.areEqual(this.selectedLanguage, item.languageCode) ? View.VISIBLE : View.GONE);
        }
    }
}
