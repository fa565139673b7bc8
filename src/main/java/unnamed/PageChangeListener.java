package unnamed;

import com.lanredex.pdfsdk.reader.PDocView;
import com.zalratec.pdf.function.read.ReadingFragment;

/**
 * Hears the reading screen's page change (id 11 of the screen's callbacks); the screen shows no
 * page number, so nothing follows the change.
 */
public final class PageChangeListener implements PDocView.OnPageChangeListener {
    public final ReadingFragment fragment;
    public final int id;

    public PageChangeListener(ReadingFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }
}
