// Stand-in for ML Kit's com.google.mlkit.vision.text.Text: the recognised text as blocks, their
// lines and the lines' words (elements), each with its box, corners and language. Filled from
// Tesseract's block / text line / word levels by TesseractReader.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return Collections.unmodifiableList(textBlocks);
    }

    abstract static class Part {
        private final String text;
        private final Rect boundingBox;
        private final String recognizedLanguage;

        Part(String text, Rect boundingBox, String recognizedLanguage) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.recognizedLanguage = recognizedLanguage;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        /** The box's corners clockwise from top-left: left-top, right-top, right-bottom, left-bottom. */
        public Point[] getCornerPoints() {
            Rect r = boundingBox;
            return new Point[]{new Point(r.left, r.top), new Point(r.right, r.top), new Point(r.right, r.bottom), new Point(r.left, r.bottom)};
        }

        public String getRecognizedLanguage() {
            return recognizedLanguage;
        }
    }

    public static class TextBlock extends Part {
        private final List<Line> lines;

        TextBlock(String text, Rect boundingBox, String recognizedLanguage, List<Line> lines) {
            super(text, boundingBox, recognizedLanguage);
            this.lines = lines;
        }

        public synchronized List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends Part {
        private final float confidence;
        private final List<Element> elements;

        Line(String text, Rect boundingBox, String recognizedLanguage, float confidence, List<Element> elements) {
            super(text, boundingBox, recognizedLanguage);
            this.confidence = confidence;
            this.elements = elements;
        }

        /** 0 to 1. */
        public float getConfidence() {
            return confidence;
        }

        public synchronized List<Element> getElements() {
            return elements;
        }
    }

    public static class Element extends Part {
        private final float confidence;

        Element(String text, Rect boundingBox, String recognizedLanguage, float confidence) {
            super(text, boundingBox, recognizedLanguage);
            this.confidence = confidence;
        }

        /** 0 to 1. */
        public float getConfidence() {
            return confidence;
        }
    }
}
