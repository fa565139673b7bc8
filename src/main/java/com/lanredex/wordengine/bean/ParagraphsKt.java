/*
 * Joins the strings in a Paragraphs' content and puts a newline after each one, so the content a,
 * b gives "a\nb\n" and empty content gives an empty string.
 */
package com.lanredex.wordengine.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ParagraphsKt {
    public static final String toText(Paragraphs paragraphs) {
        StringBuilder sb = new StringBuilder();
        Iterable lines = paragraphs.getContent();
        for (Object item : lines) {
            String line = (String) item;
            sb.append(line);
            sb.append('\n');
        }
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
