package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.utils.WordLoadingDialog;

import java.util.ArrayList;

import unnamed.InputDialogs;
import unnamed.Mutator;
import unnamed.OCRHistoryItemEditViewModel;
import unnamed.OcrItem;
import unnamed.OcrResultEvent;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class RecognizeFullPageHandler implements Mutator {
    public final OCRHistoryItemEditFragment fragment;

    public RecognizeFullPageHandler(OCRHistoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Handles the "recognize full page" choice; the second argument is ignored and the bottom
        // dialog may be null.
        TextView view = (TextView) obj;
        InputDialogs.MultiButtonDialog bottomDialog = (InputDialogs.MultiButtonDialog) obj3;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (bottomDialog != null) {
            // The dialog is dismissed before any check, so it closes even when there is no OCR
            // result or image path and nothing else happens.
            bottomDialog.dismiss();
        }
        OcrResultEvent ocrResult = fragment.ocrResult;
        if (ocrResult != null) {
            String path = ocrResult.imagePath;
            if (path != null) {
                WordLoadingDialog loadingDialog = fragment.getLoadingDialog();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // The loading dialog is shown under the tag "recognize_fullpage" in the child
                // fragment manager; nothing in this handler hides it.
                loadingDialog.show(childFragmentManager, "recognize_fullpage");
                TableViewPager2Adapter adapter = fragment.getPagerAdapter();
                // Same order as the crop path: pager image first, then background recognition,
                // then the page's OCR item, all with the original image path from the last OCR
                // result.
                SignBean bean = adapter.signBean;
                if (bean != null) {
                    bean.path = path;
                }
                adapter.notifyItemChanged(0);
                OCRHistoryItemEditViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                kotlinx.coroutines.ue21.ม(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                        null, new OCRHistoryItemEditViewModel$updateOCRBeanAndRecognize$1(path, viewModel, null),
                        2);
                PdfDocument pdfBean = fragment.pdfBean;
                if (pdfBean != null) {
                    ArrayList<OcrItem> items = pdfBean.ocrItems;
                    if (items != null) {
                        // An out-of-range pageIndex yields null here, so the OCR item is skipped
                        // rather than failing.
                        OcrItem item = (OcrItem) CollectionsKt.getOrNull(items, fragment.pageIndex);
                        if (item != null) {
                            item.path = path;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
