package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The open-file screen's list: one row per source of files (history, the system picker, apps
 * found on the device). A tapped row is handed to {@link #listener}.
 */
public final class FilePicker extends RecyclerView.Adapter<FilePicker.Holder> {

    public interface Listener {
        void onResult(ThirdPartyEntity entity);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final ArrayList<ThirdPartyEntity> items = new ArrayList<>();
    public Listener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ThirdPartyEntity entity = items.get(position);
        TextView view = (TextView) holder.itemView;
        Context context = view.getContext();
        CharSequence label = entity.packageName;
        // A known entry shows its own label and icon; an app found on the device shows its name.
        if (entity.labelResId != null) {
            label = context.getString(entity.labelResId);
        } else if (entity.packageName != null) {
            PackageManager pm = context.getPackageManager();
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(entity.packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                label = entity.packageName;
            }
        }
        view.setText(label);
        if (entity.iconResId != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(entity.iconResId, 0, 0, 0);
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
