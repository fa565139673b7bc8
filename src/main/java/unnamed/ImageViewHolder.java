package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pdf.document.scanner.pro.R;

/**
 * Image cell of the recent-images grid; clickable, with a selection number and check mark.
 */
public final class ImageViewHolder extends ItemViewHolder {
    public final ImageView thumbnail;
    public final TextView selectionIndex;
    public final View checkMark;

    public ImageViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.image_view);
        selectionIndex = itemView.findViewById(R.id.tv_list_number);
        checkMark = itemView.findViewById(R.id.cb_select);
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
