/*
 * Copies the text of an edited field into the OCR result item at the fragment's current page
 * index, after every change.
 */
package unnamed;

import android.text.Editable;

import com.obmeren.pdf.function.ocr.OCRResultFragment;

public final class ItemTextWatcher extends EmptyTextWatcher {
    public final OCRResultFragment fragment;

    public ItemTextWatcher(OCRResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        OCRResultFragment fragment = this.fragment;
        // Re-read on every change; with 3 items, index 3 or -1 leaves all items untouched.
        java.util.List<OcrResultEvent> items = fragment.getOcrBeans();
        int size = items.size();
        int index = fragment.pageIndex;
        // Store the edited text on the currently shown item
        if (index >= 0 && index < size) {
            OcrResultEvent item = items.get(index);
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            String text = String.valueOf(s);
            item.resultFormatText = text;
        }
    }
}
