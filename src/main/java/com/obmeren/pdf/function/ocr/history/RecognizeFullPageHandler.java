/*
 * Handles the bottom-dialog choice to recognize a page again from the image path stored in the
 * fragment's historyBean. It dismisses the dialog, shows the fragment's re-recognize loading
 * dialog, and then follows the same steps as a finished crop. When there is no result or no image
 * path, only the dismissal happens.
 */
package com.obmeren.pdf.function.ocr.history;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import com.obmeren.pdf.utils.DialogHelper;
import com.obmeren.pdf.utils.WordLoadingDialog;

import java.util.ArrayList;

import unnamed.OcrLangSessionViewModel;
import unnamed.OcrItem;
import unnamed.OcrResultEvent;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class RecognizeFullPageHandler implements Function3 {
    public final OCRHistoryItemEditFragment fragment;

    public RecognizeFullPageHandler(OCRHistoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the first and third arguments are read; a null bottom dialog is simply not
        // dismissed.
        TextView view = (TextView) obj;
        DialogHelper.MultiBtnBottomDialog bottomDialog = (DialogHelper.MultiBtnBottomDialog) obj3;
        OCRHistoryItemEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        OcrResultEvent ocrResult = fragment.historyBean;
        if (ocrResult != null) {
            String path = ocrResult.imagePath;
            if (path != null) {
                WordLoadingDialog loadingDialog = fragment.getReRecognizeTask();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // The loading dialog is added to the child fragment manager under the tag
                // recognize_fullpage before the image and recognition steps start.
                loadingDialog.show(childFragmentManager, "recognize_fullpage");
                // Same order as the crop path: the page image first (the image tab's pager stays out
                // of the build, so the screen shows it), then background recognition, then the
                // page's OCR item, all with the original image path from the last OCR result.
                fragment.showImage(path);
                OcrLangSessionViewModel viewModel = fragment.viewModel;
                // An unset viewModel throws UninitializedPropertyAccessException after the loading
                // dialog and page image are already shown.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Running in viewModelScope ties the work to the view model rather than to this
                // dialog or the fragment's view; launch returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpdateOcrBeanAndRecognizeKt.updateOCRBeanAndRecognize(viewModel, path, continuation));
                PdfDocument pdfBean = fragment.pdfBean;
                if (pdfBean != null) {
                    ArrayList<OcrItem> items = pdfBean.cropPaths;
                    if (items != null) {
                        // getOrNull skips the update when pageIndex is outside the list, for
                        // example index 3 in a list of three items, instead of throwing.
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
