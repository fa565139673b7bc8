/*
 * Turns the fragment's content into a DOCX file and offers it through a share dialog. In text
 * mode, run first converts the page list. On the main thread it then builds a path from the
 * fragment's file name and document name, and prepares the file there. It writes either the
 * fragment's document text or its shareText into that file. Only after the write does it wire the
 * dialog's share and open callbacks to the same path and show the dialog.
 */
package com.obmeren.pdf.ui

import unnamed.ensureFile
import android.os.Bundle
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.WordShareDialog

/**
 * Converts the fragment's pages into a Word document and shows the word share dialog.
 */
class Ocr2WordTask(private val fragment: BaseShareFragment) {

    /**
     * Recognizes the pages, saves their text as DOCX and opens the share dialog.
     */
    suspend fun run() {
        // A detached fragment has no context, so nothing is converted, written or shown.
        val context = fragment.context ?: return
        // Text mode takes every page of the document, recognized before its text is read.
        if (fragment.shouldShareAsText()) {
            fragment.convertPages(context, fragment.pageList)
        }
        withContext(Dispatchers.Main) {
            val fileTitle = fragment.getDocumentName()
            val filePath = fragment.getFileName() + File.separator + fileTitle

            ensureFile(filePath, false)
            // The nested withContext suspends the main-thread block until the DOCX is written, so
            // the dialog never appears before its file has content.
            withContext(Dispatchers.IO) {
                if (fragment.shouldShareAsText()) {
                    fragment.withDocumentText { text ->
                        fragment.wordEngine.saveAsDocx(text, File(filePath))
                    }
                } else {
                    fragment.wordEngine.saveAsDocx(fragment.shareText, File(filePath))
                }
            }
            val dialog = WordShareDialog()

            dialog.fileName = fileTitle
            dialog.onShareCallback = {
                PdfOperationHelper.shareDocx(context, filePath)
            }
            // Opening passes the saved path in a bundle to OCRWordReadFragment and adds it through
            // the host activity.
            dialog.onOpenCallback = {
                val activity = fragment.requireActivity()
                val historyFragment = OCRWordReadFragment()
                val bundle = Bundle()
                bundle.putString("klnsfdnbzks_jjz", filePath)
                historyFragment.arguments = bundle
                activity.addFragment(historyFragment)
            }

            fragment.toggleReRecognizeUi(false)
            dialog.show(fragment.childFragmentManager, "word_share")
            AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").value = "update"
        }
    }

}
