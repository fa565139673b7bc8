package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.RectF;

import java.util.List;

import unnamed.BitmapEditor;

/**
 * Text markup tools: releasing a drag turns the current selection into an annotation and records
 * it for the page.
 */
public abstract class MarkupTool extends PEditSelection {
    public MarkupTool(Context appContext, BitmapEditor paint) {
        super(appContext, paint);
    }

    public abstract void createAnnot(PEditView view, RectF boundingBox, List<? extends RectF> subAreas, int currentPage);

    
    @Override
    public final void onDragEnd(PEditView view, int page, int index) {
        int currentPage = view.getCurrentPage();
        RectF selectionRect = PEditSelection.getSelectionRect(this, view);
        // No selection means nothing is created and no edit is recorded.
        if (selectionRect == null) return;
        List<RectF> selectionRects = PEditSelection.getSelectionRects(this, view);
        createAnnot(view, selectionRect, selectionRects, currentPage);
        // The record uses the overall selection rect, not the per-line rects.
        PEditView.EditRecord editRecord = new PEditView.EditRecord(currentPage, selectionRect);
        view.editRecords.add(editRecord);
        view.setHasEdited(true);
    }

    
    @Override
    public final boolean isAnnotEnabled() {
        return annotEnabled;
    }

    public final boolean annotEnabled = true;
}
