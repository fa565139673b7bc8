package unnamed;

import com.lanredex.pdfsdk.reader.PDocView;
import com.zalratec.pdf.function.read.ReadingFragment;

/**
 * Hears the reading screen's document finish loading (id 13 of the screen's callbacks).
 */
public final class TouchListener implements PDocView.OnLoadCompleteListener {
    public final ReadingFragment fragment;
    public final int id;

    public TouchListener(ReadingFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void loadComplete(int pageCount) {
        ReadingFragment.onLoadComplete(fragment);
    }
}
