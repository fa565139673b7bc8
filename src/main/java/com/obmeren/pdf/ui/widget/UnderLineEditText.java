/*
 * Draws an edit text as ruled paper, with one horizontal line per text line, and moves its content
 * to and from lists of strings. The constructor sets line spacing and padding from the same
 * measurements, and onDraw places its rules at multiples of the resulting line height.
 * needFirstLine chooses whether a rule sits at the very top. It is read back through getTextList
 * and filled through setTextArray or setTextList.
 */
package com.obmeren.pdf.ui.widget;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;


import pdf.document.scanner.pro.R;

import unnamed.DocUtilsKt;
import unnamed.EditorActionHandler;

public final class UnderLineEditText extends AppCompatEditText {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public boolean needFirstLine = true;
    public final Paint linePaint;

    public UnderLineEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, DEFAULT_STYLE_ATTR);
    }

    public UnderLineEditText(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        final int lineSpacingPx = DocUtilsKt.dpToPx(50);
        final int underlineOffsetPx = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DocUtilsKt.dpToPxFloat(1f));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.ocr_result_decoration_line));
        linePaint = paint;

        // Adds the gap between 50dp and 16sp to each line's height, so the rules drawn in onDraw
        // are spaced by this larger line height.
        setLineSpacing(lineSpacingPx - underlineOffsetPx, 1f);

        // The top padding is half of that added gap, which keeps the first text line inside its
        // ruled row.
        setPadding(DocUtilsKt.dpToPx(20), (lineSpacingPx - underlineOffsetPx) / 2,
                DocUtilsKt.dpToPx(20), DocUtilsKt.dpToPx(20));
        setOnEditorActionListener(new EditorActionHandler(this));
    }

    private List<String> getEditedText() {
        ArrayList textList;

        Editable text = getText();
        if (text != null) {
            textList = new ArrayList<>(java.util.Arrays.asList(text.toString().split("\n", -1)));
        } else {
            textList = new ArrayList();
        }

        // Drop trailing empty lines.
        int oldSize = textList.size();
        // Scans back to the last non-empty line. For "a\nb\n\n", the split gives ["a","b","",""],
        // so the scan stops at index 1.
        for (int i = textList.size() - 1; i >= 0; i--) {
            if (((String) textList.get(i)).length() > 0) {
                oldSize = i;
                break;
            }
        }
        // For the example above this returns ["a","b"]. If every line is empty, no index is found,
        // oldSize keeps the full size and nothing is dropped.
        return textList.subList(0, Math.min(oldSize + 1, textList.size()));
    }

    public final boolean getNeedFirstLine() {
        return this.needFirstLine;
    }

    public final Paint getLinePaint() {
        return linePaint;
    }

    public final List<String> getTextList() {
        return getEditedText();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        int lineCount = getLineCount();
        // Draws a rule at y = line × lineHeight for each line up to lineCount inclusive. Three
        // text lines give rules at 0, h, 2h and 3h, and starting from 1 skips the top rule.
        for (int line = needFirstLine ? 0 : 1; line <= lineCount; line++) {
            float f = (float) line;
            canvas.drawLine(0.0f, f * ((float) getLineHeight()), (float) getWidth(), f * ((float) getLineHeight()), linePaint);
            if (line == lineCount) {
                break;
            }
        }

        // The rules are drawn before super.onDraw so that the text paints over them.
        super.onDraw(canvas);
    }

    public final void setNeedFirstLine(boolean needFirstLine) {
        this.needFirstLine = needFirstLine;
        // Redraws so the top rule appears or disappears right away.
        invalidate();
    }

    public final void setTextArray(String[] arrays) {
        Intrinsics.checkNotNullParameter(arrays, "arrays");
        StringBuilder lines = new StringBuilder();
        for (String suffix : arrays) {
            // Every item, the last included, ends with a newline. getTextList drops the resulting
            // trailing empty line when the text is read back.
            lines.append(suffix).append('\n');
        }
        setText(lines);
    }

    public final void setTextList(List<String> arrays) {
        Intrinsics.checkNotNullParameter(arrays, "arrays");
        StringBuilder lines = new StringBuilder();
        for (String item : arrays) {
            lines.append(item).append('\n');
        }
        setText(lines);
    }
}
