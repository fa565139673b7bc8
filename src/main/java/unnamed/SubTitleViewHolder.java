package unnamed;

import android.view.View;
import android.widget.TextView;

import pdf.document.scanner.pro.R;

/**
 * Date header of the recent-images grid; not clickable.
 */
public final class SubTitleViewHolder extends ItemViewHolder {
    public final TextView dateText;
    public final TextView countText;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.title);
        countText = itemView.findViewById(R.id.tv_list_number);
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
