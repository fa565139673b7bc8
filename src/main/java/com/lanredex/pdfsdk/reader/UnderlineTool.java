/*
 * Underline markup tool: createAnnot shifts each selection rectangle's top edge, then writes one
 * subtype 10 annotation through AnnotManager.addInkAnnot in the underline style color, marks the
 * layer dirty and refreshes the view.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.RectF;

import java.util.Iterator;
import java.util.List;

import unnamed.BitmapEditor;
import unnamed.PageTextLayer;

/**
 * 使用下划线进行文本标记的工具。
 */
public final class UnderlineTool extends MarkupTool {

    /**
     * 构造下划线编辑工具
     *
     * @param appContext 上下文
     * @param renderer 渲染器
     */
    public UnderlineTool(Context appContext, BitmapEditor renderer) {
        super(appContext, renderer);
    }

    /**
     * 创建带下划线标记的注释对象,显示下划线对象
     *
     * @param target 当前页面编辑视图
     * @param rect 选择框位置
     * @param selectionRects 选择矩形区域
     * @param pageIndex 页码
     */
    @Override
    public final void createAnnot(
            PEditView target,
            RectF rect,
            List<? extends RectF> selectionRects,
            int pageIndex
    ) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(selectionRects, "rects");
        // 下划线颜色
        int color = target.styleFor(PEditView.EditType.UNDERLINE).getColor();
        // 每个矩形的上边缘上移 2
        Iterator<? extends RectF> iterator = selectionRects.iterator();
        // The caller's RectF objects are changed in place, so a top of 100 becomes 98 for the
        // caller too; the bounding rect itself is not shifted.
        while (iterator.hasNext()) {
            iterator.next().top -= 2;
        }
        PageTextLayer document = target.textLayer;
        // With no text layer nothing is written, yet the rectangles stay shifted and the view is
        // still refreshed.
        if (document != null) {
            document.annotManager.addInkAnnot(pageIndex, color, rect, selectionRects, 10);
            document.setDirty(true);
        }
        target.refresh();
    }
}
