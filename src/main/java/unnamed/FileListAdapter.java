package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import pdf.document.scanner.pro.R;

/**
 * The folder rows of the move/copy destination picker. A row the clipped entries can't go into
 * (HistoryItem.safe false) is shown dimmed and disabled.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {

    public final ArrayList<HistoryItem> items = new ArrayList<>();
    public Function1<HistoryItem, ?> itemClickListener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HistoryItem item = items.get(position);
        holder.title.setText(item.value.name);
        holder.itemView.setEnabled(item.safe);
        holder.itemView.setAlpha(item.safe ? 1f : 0.3f);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
