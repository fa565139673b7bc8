package unnamed;

import com.obmeren.pdf.ui.widget.OCRLanguageView;
import com.obmeren.pdf.ui.widget.ScrollResultHeader;
import com.obmeren.pdf.ui.widget.UnderLineEditText;

/**
 * Groups the edit text, language view and header so callers reach all three through one object.
 */
public final class ScrollTextResultBinding {

    public final UnderLineEditText text;

    public final OCRLanguageView view;

    public final ScrollResultHeader header;

    public ScrollTextResultBinding(UnderLineEditText text,
            OCRLanguageView view, ScrollResultHeader header) {
        this.text = text;
        this.view = view;
        this.header = header;
    }

}
