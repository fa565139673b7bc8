/*
 * Base class for the reader's editing tools. It implements the ToolHandler callbacks it declares
 * as empty bodies with parameter null checks, so a subclass overrides only the touch and draw
 * events it needs. onTypeChanged is the only one with behavior: it sets two PEditView flags by
 * looking the new type up in two fixed lists. onAttach, onDetach and onFinish are final and cannot
 * be extended.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

import unnamed.ToolHandler;

/**
 * PDF 编辑工具基类，有注释、笔迹
 */
public abstract class EditTool implements ToolHandler {
    public final Context context;
    /**
     * Types that keep the current selection; the markup types plus ERASER.
     */
    public static final List<PEditView.EditType> allTypes;
    /**
     * Types for which the view is switched to single-touch mode.
     */
    public static final List<PEditView.EditType> markupTypes;

    public EditTool(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.context = appContext;
    }

    @Override
    public void onFocusChanged(PEditView target, boolean hasWindow) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public final void onAttach(PEditView target) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onActionDown(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onActionMove(PEditView target, MotionEvent e1, MotionEvent e2) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onActionUp(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onDoubleTap(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onSingleTap(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onLongPress(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public final void onDetach(PEditView target) {
        Intrinsics.checkNotNullParameter(target, "target");
    }

    @Override
    public void onDraw(PEditView target, Canvas canvas, PEditView.TextStyle style) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }

    @Override
    public void onDrawBackground(PEditView target, Canvas canvas, PEditView.TextStyle style) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }

    @Override
    public void onTypeChanged(PEditView target, PEditView.EditType editType) {
        Intrinsics.checkNotNullParameter(target, "target");
        // Worked cases: HIGHLIGHT sets both flags true, ERASER sets keepSelection true and
        // singleTouch false, and PEN, any unlisted type or null sets both false.
        setEditFlags(target, CollectionsKt.contains(allTypes, editType), CollectionsKt.contains(markupTypes, editType));
    }

    @Override
    public final void onFinish(PEditView thisRef) {
        Intrinsics.checkNotNullParameter(thisRef, "target");
    }

    /**
     * Writes keepSelection into the view's flags object and singleTouch straight onto the view;
     * nothing is redrawn here.
     */
    public static void setEditFlags(PEditView target, boolean keepSelection, boolean singleTouch) {
        Intrinsics.checkNotNullParameter(target, "target");
        target.flags.keepSelection = keepSelection;
        target.singleTouch = singleTouch;
    }

    static {
        // Both lists are built once when the class is loaded, before any instance can call
        // onTypeChanged.
        allTypes = CollectionsKt.listOf(new PEditView.EditType[]{
                PEditView.EditType.SELECTION,
                PEditView.EditType.HIGHLIGHT,
                PEditView.EditType.STRIKEOUT,
                PEditView.EditType.UNDERLINE,
                PEditView.EditType.ERASER});
        markupTypes = CollectionsKt.listOf(new PEditView.EditType[]{
                PEditView.EditType.SELECTION,
                PEditView.EditType.HIGHLIGHT,
                PEditView.EditType.STRIKEOUT,
                PEditView.EditType.UNDERLINE});
    }
}
