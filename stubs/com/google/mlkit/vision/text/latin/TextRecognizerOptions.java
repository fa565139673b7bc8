// Stand-in for ML Kit's Latin-script text recognizer options. The Tesseract-backed recognizer
// reads English (Debian's tesseract-ocr-eng) unless language hints are given: the app's OCR jobs
// carry the languages the user chose (ISO 639-1 codes such as "en", "fr"), as the cloud
// recognizer's options take them; each is read with its Tesseract data (Debian's
// tesseract-ocr-<code>, e.g. tesseract-ocr-fra).
package com.google.mlkit.vision.text.latin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT = new TextRecognizerOptions("eng");

    private final String tesseractLanguage;

    private TextRecognizerOptions(String tesseractLanguage) {
        this.tesseractLanguage = tesseractLanguage;
    }

    public String getTesseractLanguage() {
        return tesseractLanguage;
    }

    public static class Builder {
        private final List<String> languageHints = new ArrayList<>();

        public Builder setLanguageHints(List<String> hints) {
            languageHints.clear();
            if (hints != null) languageHints.addAll(hints);
            return this;
        }

        /** Without hints the recognizer reads English; with hints, those languages ("eng+fra"). */
        public TextRecognizerOptions build() {
            List<String> codes = new ArrayList<>();
            for (String hint : languageHints) {
                if (hint == null || hint.isEmpty()) continue;
                String code = new Locale(hint).getISO3Language();
                if (!codes.contains(code)) codes.add(code);
            }
            return codes.isEmpty() ? DEFAULT : new TextRecognizerOptions(String.join("+", codes));
        }
    }
}
