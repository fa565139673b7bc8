/*
 * Turns a confirmed text selection into an annotation drawn in the colour of the view's HIGHLIGHT
 * style.
 */
package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.RectF;

import java.util.List;

import unnamed.BitmapEditor;
import unnamed.PageTextLayer;

public final class HighlightTool extends MarkupTool {
    public HighlightTool(Context context, BitmapEditor bitmapEditor) {
        super(context, bitmapEditor);
    }

    
    @Override
    public void createAnnot(PEditView pEditView, RectF rectF, List<? extends RectF> list, int page) {
        int highlightColor = pEditView.styleFor(PEditView.EditType.HIGHLIGHT).getColor();
        PageTextLayer textLayer = pEditView.textLayer;
        if (textLayer != null) {
            AnnotManager annotManager = textLayer.annotManager;
            // Passes the bounding box, the part rectangles and the fixed type code 9 to the
            // annotation manager, then marks the layer dirty; the view is refreshed even when no
            // text layer exists.
            annotManager.addInkAnnot(page, highlightColor, rectF, list, 9);
            textLayer.setDirty(true);
        }
        pEditView.refresh();
    }
}
