package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/layout_ocr_history_word_read, with the views OCRWordReadFragment reaches
 * through it; OCRWordReadFragment looks them up.
 */
public final class LayoutOcrHistoryWordReadBinding implements ViewBinding {
    public final View root;
    public final ImageView close;
    public final TextView fileName;
    public final ImageView icEmail;
    public final ImageView icShare;
    public final View topTitleSpace;
    public final TextView tvEmail;
    public final TextView tvShare;
    public final TextView tvWordContent;

    public LayoutOcrHistoryWordReadBinding(View root, ImageView close, TextView fileName, ImageView icEmail,
            ImageView icShare, View topTitleSpace, TextView tvEmail, TextView tvShare, TextView tvWordContent) {
        this.root = root;
        this.close = close;
        this.fileName = fileName;
        this.icEmail = icEmail;
        this.icShare = icShare;
        this.topTitleSpace = topTitleSpace;
        this.tvEmail = tvEmail;
        this.tvShare = tvShare;
        this.tvWordContent = tvWordContent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
