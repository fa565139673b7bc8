/*
 * Handles the save-to-album button of the save success dialog: it collects the path of every crop
 * item of the current document and passes them to saveImage, then clears the fragment's
 * first-entry flag, dismisses the dialog and logs the click.
 */
package com.obmeren.pdf.function.edit;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.pdf.PdfDocument;

import java.util.ArrayList;

import unnamed.AnalyticsLogger;
import unnamed.ListUtils2;
import unnamed.OcrItem;

public final class SaveClickListener implements View.OnClickListener {
    public final EditFragment fragment;

    public SaveClickListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final EditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The document comes from the static HistoryItemFragment2.pdfItem when getChangeBottomTab
        // is true, otherwise from the fragment's own pdfInfo.
        PdfDocument pdfDocument = fragment.getChangeBottomTab() ? HistoryItemFragment2.pdfItem : fragment.getPdfInfo();
        if (pdfDocument != null) {
            ArrayList<OcrItem> arrayList2 = pdfDocument.cropPaths;
            if (arrayList2 != null) {
                ArrayList arrayList3 = new ArrayList<>(ListUtils2.collectionSizeOrDefault(arrayList2));
                for (OcrItem ocrItem : arrayList2) {
                    arrayList3.add(ocrItem.path);
                }
                SaveImageJobKt.saveImage(fragment, arrayList3);
            }
        }
        // These steps run even when there is no document or crop list, so the dialog still closes
        // with nothing saved.
        fragment.setFirstEntry(false);
        Dialog dialog = fragment.getSaveDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AnalyticsLogger.log("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_save_to_album_button_click");
    }
}
