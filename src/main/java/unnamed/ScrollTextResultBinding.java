/*
 * Holder for three widgets of a text result screen: the editable result text, the OCR language
 * view and the scroll header, all set once in the constructor.
 */
package unnamed;

import com.obmeren.pdf.ui.widget.OCRLanguageView;
import com.obmeren.pdf.ui.widget.ScrollResultHeader;
import com.obmeren.pdf.ui.widget.UnderLineEditText;

public final class ScrollTextResultBinding {

    public final UnderLineEditText resultText;

    public final OCRLanguageView languageView;

    public final ScrollResultHeader header;

    public ScrollTextResultBinding(UnderLineEditText text,
            OCRLanguageView view, ScrollResultHeader header) {
        this.resultText = text;
        this.languageView = view;
        this.header = header;
    }

}
