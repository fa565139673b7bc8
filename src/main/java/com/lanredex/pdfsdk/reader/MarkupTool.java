/*
 * Base for tools that turn a confirmed text selection into a markup annotation. The final
 * onSelectionConfirmed gathers the selection's bounds and rectangles, hands them to the subclass's
 * createAnnot, and then records the edited region on the view.
 */
package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.RectF;

import java.util.List;

import unnamed.BitmapEditor;

public abstract class MarkupTool extends PEditSelection {
    public MarkupTool(Context appContext, BitmapEditor paint) {
        super(appContext, paint);
    }

    public abstract void createAnnot(PEditView view, RectF boundingBox, List<? extends RectF> subAreas, int currentPage);

    
    @Override
    public final void onSelectionConfirmed(PEditView view, int start, int end) {
        int currentPage = view.getCurrentPage();
        RectF selectionRect = PEditSelection.getSelectionBounds(this, view);
        // With no selection bounds, nothing is created or recorded.
        if (selectionRect == null) return;
        List<RectF> selectionRects = getSelectionRects(view, false);
        createAnnot(view, selectionRect, selectionRects, currentPage);
        // The region is recorded and the view flagged as edited only after createAnnot returns.
        PEditView.EditedRegion editRecord = new PEditView.EditedRegion(currentPage, selectionRect);
        view.getRegions().add(editRecord);
        view.setHasEdited(true);
    }

    
    @Override
    public final boolean isEditable() {
        // annotEnabled is final and initialised to true, so every markup tool reports itself
        // editable.
        return annotEnabled;
    }

    public final boolean annotEnabled = true;
}
