/*
 * Extends handle-based text selection so that a long press on a markup annotation selects the text
 * it covers, and confirming that selection deletes the annotation natively and creates a new one
 * of the same kind over the new range. onLongPress hit-tests the current page's attachment
 * rectangles in view coordinates, builds an AnnotInfo, sets the selection ends from its first and
 * last rectangles, and notifies an OnAnnotSelectedListener. selectedAnnot and touchConsumed carry
 * that state into onTouchDown and onSelectionConfirmed until clearSelection resets both.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanredex.pdfsdk.core.PdfiumSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AttachmentPoints;
import unnamed.AnnotItem;
import unnamed.BitmapEditor;
import unnamed.FeatureFlags;
import unnamed.PageTextLayer;

/**
 * Long press selects a whole annotation as text between handles; dragging a handle then replaces
 * that annotation with a new one of the same kind. Off every annotation it selects the text under
 * the press, whose end handle a drag then moves.
 */
public final class AnnotSelectTool extends HandleSelection {
    public AnnotSelectTool(Context context, BitmapEditor bitmapEditor) {
        super(context, bitmapEditor);
    }

    /**
     * Annotation chosen by the last long press, or null; onSelectionConfirmed does nothing without
     * it, and clearSelection resets it.
     */
    public AnnotDetector.AnnotInfo selectedAnnot;
    /**
     * False right after an annotation is selected; the next touch-down sets it instead of reaching
     * the base class, so that one touch is not handled by the base selection.
     */
    public boolean touchConsumed;
    public boolean handlesVisible;

    @Override
    public void onTouchDown(PEditView pEditView, MotionEvent motionEvent) {
        // Only the first touch-down after an annotation long press is swallowed; later ones, and
        // any touch-down with no annotation selected, go to the base handle logic.
        if (selectedAnnot != null && !touchConsumed) {
            touchConsumed = true;
        } else {
            super.onTouchDown(pEditView, motionEvent);
        }
    }

    
    @Override
    public void onLongPress(PEditView view, MotionEvent e) {
        // select annotation
        if (e == null) return;

        // 如果已经有选中文字，不进行选中注释
        if (active) {
            return;
        }

        // Touch coordinates are in view space, so each attachment rectangle is converted with
        // toViewRect before the contains test.
        float x = e.getX();
        float y = e.getY();
        AnnotDetector annotDetector = view.getAnnotDetector();
        PDocView docView = annotDetector.editView;
        int page = docView.getCurrentPage();
        PageTextLayer textLayer = docView.textLayer;
        // Without a text layer there are no annotations to hit, and the press falls through to
        // plain text selection below.
        List<AnnotItem> annotationList = textLayer != null ? textLayer.annotManager.getAnnotations(page) : null;

        // the last annotation whose attachment points contain the touch wins
        AnnotItem hitItem = null;
        if (annotationList != null) {
            for (AnnotItem item : annotationList) {
                ArrayList<AttachmentPoints> points = item.attachPoints;
                // Items with no attachment points cannot be hit and are skipped.
                if (points == null) {
                    continue;
                }
                Iterator<AttachmentPoints> iterator = points.iterator();
                while (iterator.hasNext()) {
                    AttachmentPoints point = iterator.next();
                    int currentPage = docView.getCurrentPage();
                    PointF topLeft = point.p1;
                    PointF bottomRight = point.p4;
                    // Each attachment quad is reduced to the rectangle spanned by its p1 and p4
                    // corners.
                    RectF pageRect = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                    if (docView.toViewRect(currentPage, pageRect).contains(x, y)) {
                        hitItem = item;
                        break;
                    }
                }
            }
        }

        AnnotDetector.AnnotInfo annot;
        if (hitItem == null) {
            annot = null;
        } else {
            Iterable<AttachmentPoints> pointsIterable = hitItem.attachPoints;
            int pageIndex = docView.getCurrentPage();
            // The annotation's box and every attachment rectangle are mapped to view coordinates
            // on the current page.
            RectF annotRect = docView.toViewRect(pageIndex, hitItem.box);
            ArrayList<RectF> viewRects;
            if (pointsIterable != null) {
                viewRects = new ArrayList<>();
                for (AttachmentPoints point : pointsIterable) {
                    PointF topLeft = point.p1;
                    PointF bottomRight = point.p4;
                    viewRects.add(docView.toViewRect(pageIndex,
                            new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)));
                }
            } else {
                viewRects = null;
            }
            // A missing attachment list becomes an empty list, which the check below treats the
            // same as no hit.
            List rects = viewRects == null ? EmptyList.INSTANCE : viewRects;
            annot = new AnnotDetector.AnnotInfo(hitItem.type, hitItem.pageNumber, hitItem.index,
                    annotRect, rects, null);
        }

        List<RectF> annotRects = annot != null ? annot.annotRects : null;
        // Off every annotation the long press selects the text under it; listeners are told with a
        // null annot at the press, so they can clear any prior selection state.
        if (annotRects == null || annotRects.isEmpty()) {
            // 没选中注释
            super.onLongPress(view, e);
            if (getListener() instanceof OnAnnotSelectedListener) {
                ((OnAnnotSelectedListener) getListener()).onAnnotSelected(null, (int) x, (int) y);
            }
            return;
        }

        // The selection runs from the character at the top-left of the first attachment rectangle
        // to the one at the bottom-right of the last, so a multi-line annotation spans all of its
        // lines.
        RectF firstRect = annotRects.get(0);
        RectF lastRect = CollectionsKt.last(annotRects);

        int start = PEditSelection.getCharIndexAt(view, view.getCurrentPage(), firstRect.left, firstRect.top);
        int end = PEditSelection.getCharIndexAt(view, view.getCurrentPage(), lastRect.right, lastRect.bottom);

        // The start is fixed and the right handle is the one being moved, so extendSelection below
        // sets only the end.
        this.start = start;
        selectedHandle = HandleSelect.RIGHT;
        active = true;
        computeRects(view);
        EditTool.setEditFlags(view, false, false);
        handlesVisible = true;
        // A full-size ARGB_8888 copy of the view is drawn and stored as screenshot before the
        // selection is extended.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screenshot = bitmap;
        extendSelection(view, end);

        HandleListener handleListener = getListener();
        if (handleListener instanceof OnAnnotSelectedListener) {
            ((OnAnnotSelectedListener) handleListener).onAnnotSelected(annot, (int) x, (int) y);
        }
        // Stored after the listener call, with touchConsumed cleared so that onTouchDown swallows
        // the next touch-down.
        selectedAnnot = annot;
        touchConsumed = false;
    }

    
    @Override
    public void onSelectionConfirmed(PEditView pEditView, int dx, int dy) {
        // dx and dy are passed unchanged to getRectsBetween as the range to cover.
        AnnotDetector.AnnotInfo selectedAnnotation = selectedAnnot;
        if (selectedAnnotation == null) return;

        // page is read once here and handed to the create call together with the annotation's own
        // pageIndex.
        int page = pEditView.getCurrentPage();
        PageTextLayer textLayer = pEditView.textLayer;
        if (textLayer != null) {
            int currentPage = pEditView.getCurrentPage();
            // The old annotation is deleted from the native page by its objectIndex, and the layer
            // is marked dirty, before any new geometry is measured.
            PdfiumSDK pdfiumSDK = textLayer.annotManager.sdk;
            long pagePointer = pdfiumSDK.getPageHandle(currentPage);
            int idx = selectedAnnotation.objectIndex;
            pdfiumSDK.nativeRemoveAnnot(pagePointer, idx);
            textLayer.setDirty(true);
        }
        pEditView.refresh();
        // Merging with true yields the rectangles whose first element bounds the new annotation;
        // an empty range returns here, after the old annotation has already been removed.
        RectF visual = (RectF) CollectionsKt.getOrNull(PEditSelection.mergeRects(this.getRectsBetween(pEditView, pEditView.getCurrentPage(), dx, dy, false), true), 0);
        if (visual == null) return;

        // The same range merged with false gives the rectangles passed as the annotation's parts.
        List<RectF> plain = PEditSelection.mergeRects(this.getRectsBetween(pEditView, pEditView.getCurrentPage(), dx, dy, false), false);
        // The enum ordinal of the stored type picks the creator; any other ordinal creates
        // nothing.
        switch (selectedAnnotation.type.ordinal()) {
            case 9:
                FeatureFlags.createHighlight(pEditView, visual, plain, page, selectedAnnotation.pageIndex);
                break;
            case 10:
                FeatureFlags.createUnderline(pEditView, visual, plain, page, selectedAnnotation.pageIndex);
                break;
            case 12:
                FeatureFlags.createStrikeout(pEditView, visual, plain, page, selectedAnnotation.pageIndex);
        }
    }

    
    @Override
    public void clearSelection(PEditView pEditView) {
        // The base selection is cleared first, then both annotation fields, so the next long press
        // starts fresh.
        super.clearSelection(pEditView);
        this.touchConsumed = false;
        this.selectedAnnot = null;
    }

    /**
     * Listener type the tool checks for; onAnnotSelected gets null on a long press off every
     * annotation, and otherwise the selected AnnotInfo with the press point.
     */
    public interface OnAnnotSelectedListener extends HandleListener {
        void onAnnotSelected(AnnotDetector.AnnotInfo annot, int x, int y);
    }
}
