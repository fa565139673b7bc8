/*
 * Handles the save-to-album button of the OCR save dialog. It collects the path of each cropped
 * page of the current PDF document and launches saveImage with them in the fragment's lifecycle
 * scope, then dismisses the dialog and logs the click. Dismissal and logging still happen when
 * there is no document or no crop list, in which case nothing is saved.
 */
package com.obmeren.pdf.function.ocr;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.AnalyticsLogger;
import unnamed.ListUtils2;
import unnamed.OcrItem;

import com.obmeren.pdf.function.pdf.PdfDocument;

public final class SaveToAlbumClickListener implements View.OnClickListener {
    public final OCRResultFragment fragment;

    public SaveToAlbumClickListener(OCRResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        OCRResultFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PdfDocument currentPdf = this$0.getPdfDocument();
        if (currentPdf != null) {
            ArrayList<OcrItem> pdfItems = currentPdf.cropPaths;
            if (pdfItems != null) {
                ArrayList allPdfPaths = new ArrayList(ListUtils2.collectionSizeOrDefault(pdfItems));
                Iterator it2 = pdfItems.iterator();
                while (it2.hasNext()) {
                    OcrItem element = (OcrItem) it2.next();
                    allPdfPaths.add(element.path);
                }

                // launch returns at once, so the dialog below is dismissed before saving finishes.
                // The lifecycle scope cancels the save if the fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> this$0.saveImage(allPdfPaths, continuation));
            }
        }

        Dialog dialog = this$0.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AnalyticsLogger.logEvent(
                "ocr_save_success_dialog_button_click", "action",
                "ocr_save_success_dialog_save_to_album_button_click"
        );
    }
}
