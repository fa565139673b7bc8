/*
 * Strikeout markup tool: createAnnot writes one subtype 12 annotation over the selection
 * rectangles in the strikeout style color, marks the page layer dirty and refreshes the view.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.RectF;

import java.util.List;

import unnamed.BitmapEditor;
import unnamed.PageTextLayer;

/**
 * 使用删除线进行文本标记的工具。
 *
 */
public final class StrikeoutTool extends MarkupTool {

    public StrikeoutTool(Context appContext, BitmapEditor renderer) {
        super(appContext, renderer);
    }

    @Override
    public final void createAnnot(
            PEditView target,
            RectF rect,
            List<? extends RectF> selectionRects,
            int pageIndex
    ) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(selectionRects, "rects");
        int color = target.styleFor(PEditView.EditType.STRIKEOUT).getColor();
        PageTextLayer document = target.textLayer;
        // Without a text layer no annotation is written and nothing is marked dirty, but the view
        // is still refreshed.
        if (document != null) {
            document.annotManager.addInkAnnot(pageIndex, color, rect, selectionRects, 12);
            document.setDirty(true);
        }
        target.refresh();
    }

}
