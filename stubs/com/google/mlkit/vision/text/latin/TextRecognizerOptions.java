// Stand-in for ML Kit's Latin-script text recognizer options. The Tesseract-backed recognizer
// reads English (Debian's tesseract-ocr-eng).
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT = new TextRecognizerOptions("eng");

    private final String tesseractLanguage;

    private TextRecognizerOptions(String tesseractLanguage) {
        this.tesseractLanguage = tesseractLanguage;
    }

    public String getTesseractLanguage() {
        return tesseractLanguage;
    }
}
