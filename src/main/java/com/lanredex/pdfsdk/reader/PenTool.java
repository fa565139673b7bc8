/*
 * Freehand pen tool that draws strokes on screen while building matching native path objects for a
 * PDF page. A touch-down starts an Android Path for display and a native path at the page point;
 * each move extends both, and release records the stroke's page-space bounds. Strokes and
 * NativePathBean entries wait in two parallel lists, index for index. They are written as path
 * annotations through AnnotManager.addObjectAnnot when more than 100 are pending during onDraw, or
 * when the edit type changes away from PEN.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanredex.pdfsdk.core.PdfiumSDK;

import java.util.ArrayList;

import unnamed.NativePathBean;
import unnamed.PenStroke;

/**
 * 使用手写笔画工具。
 */
public final class PenTool extends EditTool {
    /**
     * Pending on-screen strokes; entry i belongs to the same gesture as paths entry i, because
     * onActionDown adds the stroke and onActionUp adds the path.
     */
    public final ArrayList<PenStroke> strokes;
    public final ArrayList<NativePathBean> paths;
    /**
     * Native path for the gesture in progress; onActionMove and onActionUp throw if no
     * onActionDown has set it.
     */
    public NativePathBean currentPath;
    public final Paint paint;
    /**
     * The same stroke in raw touch coordinates, used only to compute its bounds on release.
     */
    public final Path rawPath;
    /**
     * The stroke shifted by the view's current offsets, which is what the canvas draws.
     */
    public final Path path;
    public float lastX;
    public float lastY;
    /**
     * Type passed to the previous onTypeChanged call; null until the first call, so that call
     * never commits strokes.
     */
    public PEditView.EditType lastType;

    /**
     * 构造手写笔迹工具
     *
     * @param appContext 上下文
     */
    public PenTool(Context appContext) {
        super(appContext);
        Path path = new Path();
        this.path = path;
        this.rawPath = new Path();
        Paint paint = new Paint(5);
        // Round-capped stroke style; color and width are set again for each gesture in
        // onActionDown.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
        this.strokes = new ArrayList();
        // 原生笔迹(路径)封装类
        this.paths = new ArrayList();
    }

    // 笔迹绘制
    @Override
    public final void onActionDown(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (e == null) {
            return;
        }
        // 默认样式，颜色、宽度
        PEditView.TextStyle style = target.styleFor(PEditView.EditType.PEN);
        int color = style.getColor();
        float strokeWidth = style.getPenStrokeWidth();
        // 笔迹样式
        Path path = this.path;
        // path and paint are shared with the PenStroke added below, so the stroke on screen
        // follows every later move; onActionUp swaps in copies before the next reset.
        path.reset();
        // 还原路径坐标重置
        this.rawPath.reset();
        // 路径起点：显示路径减去当前偏移，还原路径使用触摸坐标
        path.moveTo(e.getX() - target.getCurrentXOffset(), e.getY() - target.getCurrentYOffset());
        this.rawPath.moveTo(e.getX(), e.getY());
        // 添加到临时笔迹集合
        ArrayList<PenStroke> arrayList = this.strokes;
        Paint paint = this.paint;
        Intrinsics.checkNotNullParameter(paint, "paint");
        PenStroke penStroke = new PenStroke();
        penStroke.paint = paint;
        penStroke.path = path;
        arrayList.add(penStroke);
        // 触摸点转换为页面坐标
        PointF pageFromCoord = target.toPagePoint(e.getX(), e.getY(), target.getCurrentPage());
        // 注释管理
        AnnotManager annotManager = target.textLayer.annotManager;
        int page = target.getCurrentPage();
        float pageX = pageFromCoord.x;
        float pageY = pageFromCoord.y;
        // Native stroke width is scaled to the page width against a base of 1080: a page width of
        // 540 and a style width of 6 give 3.
        PdfiumSDK pdfiumSDK = annotManager.sdk;
        // 以触摸点为起点创建一个新路径对象
        long newPath = pdfiumSDK.nativeCreateNewPath(pageX, pageY);
        // 设置路径绘制模式
        pdfiumSDK.nativePathSetDrawMode(newPath, 0, true);
        // 设置笔迹颜色
        annotManager.sdk.nativeObjectSetStrokeColor(newPath, (color >> 16) & 255, (color >> 8) & 255, color & 255, (color >> 24) & 255);
        // 设置笔迹宽度
        pdfiumSDK.nativeObjectSetStrokeWidth(newPath, annotManager.sdk.getPageWidth(page) / 1080.0f * strokeWidth);
        // 原生路径封装类
        NativePathBean nativePathBean = new NativePathBean();
        nativePathBean.objectPtr = newPath;
        nativePathBean.pageIndex = page;
        nativePathBean.rect = null;
        // rect stays null until onActionUp converts the stroke bounds into page coordinates.
        this.currentPath = nativePathBean;
        // 记录上次触摸的位置坐标
        this.lastX = e.getX();
        this.lastY = e.getY();
        // 当前 paint
        this.paint.setColor(style.getColor());
        this.paint.setStrokeWidth(style.getPenStrokeWidth());
    }

    // 笔迹移动
    @Override
    public final void onActionMove(PEditView target, MotionEvent e1, MotionEvent e2) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (e1 == null) {
            return;
        }
        if (e2 == null) {
            return;
        }
        // 上次触摸的位置坐标
        float lastX = this.lastX;
        float lastY = this.lastY;
        float x = e2.getX();
        float y = e2.getY();
        this.path.quadTo(lastX - target.getCurrentXOffset(), lastY - target.getCurrentYOffset(), x - target.getCurrentXOffset(), y - target.getCurrentYOffset());
        this.rawPath.quadTo(lastX, lastY, x, y);
        // 当前笔迹对象
        NativePathBean nativePathBean = this.currentPath;
        if (nativePathBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativePathBean");
            throw null;
        }
        int page = target.getCurrentPage();
        // Both points are converted against the current page, so a stroke that crosses onto
        // another page is still recorded on this one.
        PointF pointF1 = target.toPagePoint(lastX, lastY, page);
        PointF pointF2 = target.toPagePoint(x, y, page);
        // 手绘注解管理
        AnnotManager annotManager = target.textLayer.annotManager;
        // The native cubic uses the previous page point as both control points and ends at the new
        // point.
        float fromX = pointF1.x;
        float fromY = pointF1.y;
        float toX = pointF2.x;
        float toY = pointF2.y;
        // 平滑绘制
        annotManager.sdk.nativePathBezierTo(nativePathBean.objectPtr, fromX, fromY, fromX, fromY, toX, toY);
        target.invalidate();
        // Stored so the next move continues from this sample.
        this.lastX = e2.getX();
        this.lastY = e2.getY();
    }

    // 手指释放，记录笔迹
    @Override
    public final void onActionUp(PEditView target, MotionEvent e) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (e == null) {
            return;
        }
        Path path = this.path;
        Paint paint = this.paint;
        Path rawPath = this.rawPath;
        RectF rectF = new RectF();

        // 计算路径边界
        rawPath.computeBounds(rectF, true);
        // 按左上右下从小到大排序
        rectF.sort();
        // 将最后一笔替换为画笔和路径的副本
        PenStroke penStroke = (PenStroke) CollectionsKt.lastOrNull(this.strokes);
        // The shared path and paint are replaced by copies, so the finished stroke keeps its shape
        // and color after the next onActionDown resets path or the paint changes.
        if (penStroke != null) {
            penStroke.paint = new Paint(paint);
            penStroke.path = new Path(path);
        }
        // 当前路径
        NativePathBean nativePathBean = this.currentPath;
        // Bounds come from rawPath in touch coordinates and are converted to page space; the bean
        // then joins paths at the same index as its stroke.
        if (nativePathBean != null) {
            // 转换为页面坐标矩形
            nativePathBean.rect = target.toPageRect(target.getCurrentPage(), rectF);
            // 路径大小位置集合
            this.paths.add(nativePathBean);
            // 重绘
            target.invalidate();
            // 标记PEditView有内容
            target.setHasEdited(true);
            return;
        }
        // Reached only when no onActionDown has ever set currentPath.
        Intrinsics.throwUninitializedPropertyAccessException("nativePathBean");
        throw null;
    }

    // 绘制编辑视图
    @Override
    public final void onDraw(PEditView target, Canvas canvas, PEditView.TextStyle style) {
        // 临时笔迹超过 100 条时，将最早的写入注解
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(target, canvas, style);
        while (true) {
            ArrayList<PenStroke> arrayList = this.strokes;
            // Example: with 103 pending strokes, three passes commit the three oldest and 100
            // remain on screen.
            if (arrayList.size() <= 100) {
                break;
            }
            // 移除最前面一个对象，将最前面的对象添加到注解当中
            PenStroke removeAt = arrayList.remove(0);
            Intrinsics.checkNotNullExpressionValue(removeAt, "removeAt(...)");
            PenStroke penStroke = removeAt;
            // The path at the same index is removed too, keeping both lists aligned.
            NativePathBean removeAt2 = this.paths.remove(0);
            Intrinsics.checkNotNullExpressionValue(removeAt2, "removeAt(...)");
            // 对象中的矩形范围，也添加到注解中
            target.textLayer.annotManager.addObjectAnnot(removeAt2, penStroke.paint.getColor());
            // 标记页面已修改
            target.textLayer.setDirty(true);
        }
        ArrayList<PenStroke> arrayList2 = this.strokes;
        // Only strokes that are still pending are drawn, in order, with the one in progress last.
        for (PenStroke penStroke2 : arrayList2) {
            canvas.drawPath(penStroke2.path, penStroke2.paint);
        }
    }

    // 类型改变
    @Override
    public final void onTypeChanged(PEditView target, PEditView.EditType currentType) {
        Intrinsics.checkNotNullParameter(target, "target");
        // 记住所选笔型
        PEditView.EditType editType = this.lastType;
        PEditView.EditType editType2 = PEditView.EditType.PEN;
        // 从手绘切换到其他类型且有未提交的笔迹
        if (editType == editType2 && currentType != editType2 && !this.strokes.isEmpty()) {
            ArrayList<NativePathBean> arrayList = this.paths;
            for (int idx = 0; idx < arrayList.size(); idx++) {
                NativePathBean nativePathBean = arrayList.get(idx);
                // Each pending path uses the color of its own stroke.
                int strokeColor = this.strokes.get(idx).paint.getColor();
                // 写入注解
                target.textLayer.annotManager.addObjectAnnot(nativePathBean, strokeColor);
                // 创建编辑记录
                PEditView.EditedRegion editRecord = new PEditView.EditedRegion(nativePathBean.pageIndex, nativePathBean.rect);
                // 将注解添加到编辑记录集合
                target.getRegions().add(editRecord);
            }
            if (!this.paths.isEmpty()) {
                // 标记页面已修改
                target.textLayer.setDirty(true);
            }
            // Both lists are cleared together, so later gestures start again at index 0 in each.
            this.strokes.clear();
            this.paths.clear();
            // 重绘
            target.invalidate();
            target.refresh();
        } else {
            // Otherwise the pending strokes stay where they are and only the paint's transfer mode
            // is reset.
            this.paint.setXfermode(null);
        }
        // 更新编辑标志
        super.onTypeChanged(target, currentType);
        // 记录当前类型
        this.lastType = currentType;
    }

}
