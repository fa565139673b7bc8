package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import unnamed.CropResult;
import unnamed.OcrLangSessionViewModel;
import unnamed.OcrItem;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class PathUpdateHandler implements Function1 {
    public final OCRHistoryItemEditFragment fragment;

    public PathUpdateHandler(OCRHistoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs after a crop finishes; the cropped image path replaces the page image in the pager,
        // the view model and the page's OCR item, so all three point at the same file.
        CropResult result = (CropResult) obj;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.prepareForRecognize();
        String path = result.getCropDstOut();
        Intrinsics.checkNotNullParameter(path, "path");
        // The image tab's pager stays out of the build, so the screen shows the cut image.
        fragment.showImage(path);
        OcrLangSessionViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Re-recognition runs on the IO dispatcher in the view model scope, so it can outlive this
        // fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateOcrBeanAndRecognizeKt.updateOCRBeanAndRecognize(viewModel, path, continuation));
        // Keep the page's OCR item in sync with the new image path
        PdfDocument pdfBean = fragment.pdfBean;
        if (pdfBean != null) {
            ArrayList<OcrItem> items = pdfBean.cropPaths;
            if (items != null) {
                // getOrNull leaves the list untouched when pageIndex is out of range instead of
                // throwing.
                OcrItem item = (OcrItem) CollectionsKt.getOrNull(items, fragment.pageIndex);
                if (item != null) {
                    item.path = path;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
