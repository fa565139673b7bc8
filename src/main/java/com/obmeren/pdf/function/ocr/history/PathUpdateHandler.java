package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import com.obmeren.pdf.bean.SignBean;

import java.util.ArrayList;

import unnamed.CropResult;
import unnamed.OCRHistoryItemEditViewModel;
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
        String path = result.path;
        TableViewPager2Adapter adapter = fragment.getPagerAdapter();
        Intrinsics.checkNotNullParameter(path, "path");
        SignBean bean = adapter.signBean;
        if (bean != null) {
            bean.path = path;
        }
        // Position 0 is refreshed because the adapter keeps a single SignBean; if signBean is null
        // the path is not stored there but the item is still rebound.
        adapter.notifyItemChanged(0);
        OCRHistoryItemEditViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Re-recognition runs on the IO dispatcher in the view model scope, so it can outlive this
        // fragment's view; the last argument 2 is passed as given alongside the null third
        // argument.
        kotlinx.coroutines.ue21.ม(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null,
                new OCRHistoryItemEditViewModel$updateOCRBeanAndRecognize$1(path, viewModel, null), 2);
        // Keep the page's OCR item in sync with the new image path
        PdfDocument pdfBean = fragment.pdfBean;
        if (pdfBean != null) {
            ArrayList<OcrItem> items = pdfBean.ocrItems;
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
