/*
 * Writes annotations into PDF pages through native PdfiumSDK calls and reads them back as
 * AnnotItem lists. Each write follows one order: get a page handle, create an annotation of a
 * subtype, set its color and rectangle, add points or a page object, then close it. Reading walks
 * every annotation on a page in index order. For each one it derives a color from the subtype,
 * maps the subtype onto an AnnotDetector.AnnotType and collects the attachment points.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredex.pdfsdk.core.PdfiumSDK;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotItem;
import unnamed.AttachmentPoints;
import unnamed.NativePathBean;
import unnamed.PageTextLayer;

/**
 * 注释管理
 * 
 * 1. 添加文本标记批注
 * 2. 添加路径批注
 * 3. 读取页面注释
 */
public final class AnnotManager {

    /**
     * Supplies, through its document field, the page handles that getAnnotations reads from.
     */
    public final PageTextLayer pdfFile;
    public final PdfiumSDK sdk;
    public byte[] data;

    public AnnotManager(PageTextLayer pdfFile, PdfiumSDK sdk) {
        Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
        this.pdfFile = pdfFile;
        this.sdk = sdk;
    }

    /**
     * @param pageIndex 页码
     * @param color 颜色
     * @param rect 手势(选择)区域
     * @param selLineRects 选择矩形区域
     * @param subtype 批注类型
     */
    public final void addInkAnnot(
            int pageIndex,
            int color,
            RectF rect,
            List<? extends RectF> selLineRects,
            int subtype
    ) {
        Intrinsics.checkNotNullParameter(selLineRects, "selLineRects");
        PdfiumSDK sdk = this.sdk;
        long pagePtr = sdk.getPageHandle(pageIndex);
        long ptr = sdk.nativeCreateAnnot(pagePtr, subtype);
        // A zero pointer means no annotation was created; color, rectangle and points are then
        // skipped and the caller is told nothing.
        if (ptr != 0L) {
            // The packed ARGB int is split into channels and passed as red, green, blue, alpha;
            // for example 0x80FF0000 gives 255, 0, 0 and 128.
            sdk.nativeSetAnnotColor(
                    ptr,
                    (color >> 16) & 0xFF,
                    (color >> 8) & 0xFF,
                    color & 0xFF,
                    (color >> 24) & 0xFF
            );
            sdk.nativeSetAnnotRect(ptr, rect.left, rect.top, rect.right, rect.bottom);
            // Each selection rectangle appends one set of four coordinates; an empty list leaves
            // the annotation with only its bounding rectangle.
            for (RectF quadPoint : selLineRects) {
                sdk.nativeAppendAnnotPoints(
                        ptr,
                        quadPoint.left, quadPoint.top,
                        quadPoint.right, quadPoint.bottom
                );
            }
            // Closed only after every attribute is set, so nothing more is written through ptr
            // after this call.
            sdk.nativeCloseAnnot(ptr);
        }
    }

    /**
     * 批注形状，内部就是路径
     *
     * @param bean 数据
     * @param color 颜色
     */
    public final void addObjectAnnot(NativePathBean bean, int color) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        PdfiumSDK sdk = this.sdk;
        long pagePtr = sdk.getPageHandle(bean.pageIndex);
        // Subtype 0xF is also one that getAnnotations reads back, taking its color from the first
        // page object rather than from the annotation.
        long ptr = sdk.nativeCreateAnnot(pagePtr, 0xF);
        sdk.nativeSetAnnotColor(
                ptr,
                (color >> 16) & 0xFF,
                (color >> 8) & 0xFF,
                color & 0xFF,
                (color >> 24) & 0xFF
        );
        RectF rectF = bean.rect;
        // With no bounds recorded the rectangle is left as created; PenTool fills rect when the
        // finger is released, for example (100, 200, 300, 400) becomes (90, 190, 310, 410).
        if (rectF != null) {
            // 设置注解的矩形，左上右下各外扩 10
            sdk.nativeSetAnnotRect(
                    ptr,
                    rectF.left - 10.0f,
                    rectF.top - 10.0f,
                    rectF.right + 10.0f,
                    rectF.bottom + 10.0f
            );
        }
        // The native path object built by PenTool is attached as the annotation's content before
        // the handle is closed.
        if (ptr != 0L) {
            sdk.nativeAppendObject(ptr, bean.objectPtr);
            sdk.nativeCloseAnnot(ptr);
        }
    }

    /**
     * 获取注释
     *
     * @param pageIndex 页码
     * @return 页面注释
     */
    public final ArrayList<AnnotItem> getAnnotations(int pageIndex) {
        // Pages are looked up through the document layer here, not through sdk.getPageHandle as the
        // add methods do.
        long pagePtr = pdfFile.document.getPageHandle(pageIndex);
        PdfiumSDK sdk = this.sdk;
        // 当前页注解数量
        int count = sdk.nativeCountAnnot(pagePtr);
        // 按数量的 1.2 倍预分配注解集合
        ArrayList<AnnotItem> annots = new ArrayList<>((int) (count * 1.2));
        // 遍历注解
        for (int i = 0; i < count; i++) {
            // 获取当前注解指针
            long annot = sdk.nativeGetAnnot(pagePtr, i);
            // 返回注解类型
            int annotSubType = sdk.nativeGetAnnotSubType(annot);
            // Color source depends on subtype: the listed markup subtypes read the annotation
            // color, the path subtypes read their first page object, and anything else gets 0.
            int color;
            // 普通批注只有颜色
            switch (annotSubType) {
                case 9:
                case 10: // 下划线
                case 11:
                case 12: // 删除线
                    // 删除此类型注解的当前外观流
                    sdk.nativeAnnotClearAP(annot);
                    // 返回注解颜色
                    color = sdk.nativeGetAnnotColor(annot);
                    break;
                case 0xF: // 路径类型(笔)
                case 13:
                    // 获取注解中的第一个对象
                    long pathPageObject = sdk.nativeGetObject(annot, 0);
                    // 对象类型为 2 时取描边颜色，否则取填充颜色
                    color = sdk.nativePageObjectType(pathPageObject) == 2
                            ? sdk.nativeObjectGetStrokeColor(pathPageObject)
                            : sdk.nativeObjectGetFillColor(pathPageObject);
                    break;
                default: // 颜色默认值
                    color = 0;
            }
            // 获取匹配当前注解的类型
            AnnotDetector.AnnotType type = AnnotDetector.AnnotType.UNKNOWN;
            // 遍历注解的自定义枚举
            for (AnnotDetector.AnnotType next : AnnotDetector.AnnotType.values()) {
                // 获取相对应类型
                if (next.getIndex() == annotSubType) {
                    // There is no break, so if several enum values share an index the last one
                    // wins; with no match the type stays UNKNOWN.
                    type = next;
                }
            }
            // 返回注解的矩形范围
            RectF rect = sdk.nativeGetAnnotRect(pagePtr, i);
            // 按左上右下从小到大排序
            rect.sort();
            // 创建自定义注解对象，缺少附加点
            AnnotItem item = new AnnotItem(rect, i, color, type);
            // 是否有附加点
            if (item.attachPoints == null) {
                // 获取注解指针
                long pointsAnnot = sdk.nativeGetAnnot(pagePtr, i);
                // 获取注解附加点数量
                int aSize = sdk.nativeCountAttachmentPoints(pointsAnnot);
                // One AttachmentPoints entry per index; when aSize is 0 the item gets an empty
                // list rather than null.
                ArrayList<AttachmentPoints> aps = new ArrayList<>();
                for (int j = 0; j < aSize; j++) {
                    // 创建附加点对象
                    AttachmentPoints ap = new AttachmentPoints();
                    // The PointF objects already held by ap are the ones passed to the native
                    // call, so the filled values land directly in ap.
                    PointF p1 = ap.p1;
                    PointF p2 = ap.p2;
                    PointF p3 = ap.p3;
                    PointF p4 = ap.p4;
                    // 获取附加点位置
                    sdk.nativeGetAttachmentPoints(pointsAnnot, j, p1, p2, p3, p4);
                    aps.add(ap);

                }
                item.attachPoints = aps;
                // This second handle for the same index is closed here, apart from annot, which is
                // closed only after the item is added.
                sdk.nativeCloseAnnot(pointsAnnot);
            }
            //添加到注解集合
            annots.add(item);
            //关闭注解对象，先添加再关闭
            sdk.nativeCloseAnnot(annot);
        }
        // Items are in native index order 0 to count-1, and a page without annotations yields an
        // empty list.
        return annots;
    }

}
