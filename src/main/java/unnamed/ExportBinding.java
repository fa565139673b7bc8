package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.pdf.ui.widget.LangSetItemView;

/**
 * The views of fragment_convert that ConvertFragment binds.
 */
public final class ExportBinding {
    public final View root;
    public final ImageView actionReturn;
    public final TextView convert;
    public final RecyclerView convertRv;
    public final TextView convertSecondTitle;
    public final ImageView exportImageCrown;
    public final LangSetItemView langSetItemView;
    public final TextView langSetTitle;
    public final View titleBarSpace;
    public final TextView titleTv;

    public ExportBinding(View root, ImageView actionReturn, TextView convert, RecyclerView convertRv,
            TextView convertSecondTitle, ImageView exportImageCrown, LangSetItemView langSetItemView,
            TextView langSetTitle, View titleBarSpace, TextView titleTv) {
        this.root = root;
        this.actionReturn = actionReturn;
        this.convert = convert;
        this.convertRv = convertRv;
        this.convertSecondTitle = convertSecondTitle;
        this.exportImageCrown = exportImageCrown;
        this.langSetItemView = langSetItemView;
        this.langSetTitle = langSetTitle;
        this.titleBarSpace = titleBarSpace;
        this.titleTv = titleTv;
    }
}
