package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row tap of OcrLanguageAdapter (kind 5, the one its caller passes): selects the row's language,
 * and the full rebind moves the mark off the previous row.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final OcrLanguageAdapter adapter;

    public ViewHolderClickListener(RecyclerView.ViewHolder holder, OcrLanguageAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.selectedLanguage = adapter.getItems().get(position).languageCode;
            adapter.notifyDataSetChanged();
        }
    }
}
