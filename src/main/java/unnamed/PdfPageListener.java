package unnamed;

import com.lanredex.pdfsdk.reader.PDocView;

/**
 * A scroll handle beside a PDocView: it lays itself out on the view, follows the scroll position
 * (a fraction of the view's extent along the scroll axis) and shows the page number.
 */
public interface PdfPageListener {
    void setupLayout(PDocView view);

    void setScroll(float position);

    void setPageNum(int pageNum);
}
