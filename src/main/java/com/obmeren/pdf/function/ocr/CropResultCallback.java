/*
 * Applies a user's crop to the current OCR page and rebuilds the OCR list over all pages. The
 * page's image, using its cropped version if present, is fetched from BitmapCache, cut to the crop
 * points and saved as a JPEG whose path becomes cropSrc. The page's display data takes the crop
 * result's output path. The display paths of all pages then go to initOCRBeans in page order.
 */
package com.obmeren.pdf.function.ocr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.lifecycle.ViewModelKt;

import com.obmeren.pdf.bean.EditBean;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;

import open.cv.linecutto.LineCuttoDetector;

import unnamed.BitmapCache;
import unnamed.CropResult;
import unnamed.DocUtilsKt;
import unnamed.OCRResultViewModel;

public final class CropResultCallback implements Function1 {
    public final OCRResultFragment fragment;

    public CropResultCallback(OCRResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OCRResultFragment this$0 = this.fragment;
        var cropResult = (CropResult) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Point[] points = cropResult.getCropPoints();
        ArrayList editBeans = this$0.editBeans;
        // Re-crop the current page from its cropped image, or the original if there is none
        var src = ((EditBean) editBeans.get(this$0.pageIndex)).cropSrc;
        if (src == null) {
            src = ((EditBean) editBeans.get(this$0.pageIndex)).originalSrc;
        }
        if (src != null) {
            Bitmap bitmap = BitmapCache.INSTANCE.get(src);
            EditBean editBean = (EditBean) editBeans.get(this$0.pageIndex);
            Bitmap crop = LineCuttoDetector.crop(bitmap, points);
            Intrinsics.checkNotNullExpressionValue(crop, "crop(...)");
            editBean.cropSrc = DocUtilsKt.saveBitmapToDefaultDir(crop, Bitmap.CompressFormat.JPEG);
        }
        var signBean = ((EditBean) editBeans.get(this$0.pageIndex)).displayDatas;
        if (signBean != null) {
            signBean.pageSrc = cropResult.getCropDstOut();
        }

        OCRResultViewModel ocrResultViewModel = this$0.ocrResultViewModel;
        // Checked only after the page was changed, so an unset view model leaves the new crop in
        // place without rebuilding OCR.
        if (ocrResultViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ocrResultViewModel");
            throw null;
        }

        // Built after pageSrc was updated, so the current page contributes its new path. One entry
        // per page keeps indices aligned with pageIndex.
        ArrayList pathList = new ArrayList(editBeans.size());
        var iterator = ((ArrayList<EditBean>) editBeans).iterator();
        while (iterator.hasNext()) {
            var next = iterator.next();
            EditBean bean = (EditBean) next;
            var displayDatas = bean.displayDatas;
            String string = "";
            // A page without display data, or without a pageSrc, yields "".
            if (displayDatas != null && (string = displayDatas.pageSrc) == null) {
                string = "";
            }
            pathList.add(string);
        }
        ArrayList pics = new ArrayList<>(pathList);
        ocrResultViewModel.initOCRBeans(pics);
        return Unit.INSTANCE;
    }
}
