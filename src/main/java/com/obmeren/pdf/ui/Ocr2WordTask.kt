package com.obmeren.pdf.ui

import unnamed.ensureFile
import android.os.Bundle
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment
import com.obmeren.pdf.function.pdf.PdfManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppViewModel
import unnamed.PageItem
import unnamed.PathUtils
import unnamed.PdfDocumentFile
import unnamed.UiUtils

/**
 * Converts the fragment's pages into a Word document and shows the word share dialog.
 */
class Ocr2WordTask(private val fragment: BaseShareFragment) {

    /**
     * Collects the pages, builds the PDF, saves it as DOCX and opens the share dialog.
     */
    suspend fun run() {
        // Both lists are filled together, so page i pairs with text i in the conversion params.
        val ocrTextList = arrayListOf<String>()
        val resultPageList = arrayListOf<PageItem>()
        withContext(Dispatchers.IO) {
            // Text mode takes every page and its OCR text, otherwise only the current page with
            // its text.
            if (fragment.shouldShareAsText()) {
                ocrTextList.addAll(fragment.ocrTextList)
                resultPageList.addAll(fragment.pageList)
            } else {
                ocrTextList.add(fragment.ocrText)
                resultPageList.add(fragment.currentPage)
            }
        }
        // A detached fragment has no context, so the task stops here before any file is written.
        val context = fragment.context ?: return
        BaseShareFragment.convertPages(fragment, context, resultPageList)
        val tempFilePath = UiUtils.tempName()
        val doc = PdfManager.convert(
            -1, "", tempFilePath, PdfManager.Params(CopyOnWriteArrayList(ocrTextList), CopyOnWriteArrayList(ocrTextList)).apply {
                pages = resultPageList
                mode = 1
            })
        withContext(Dispatchers.Main) {
            val document = doc as? PdfDocumentFile
            val fileTitle = fragment.fileTitle
            val outputDir = fragment.outputDir
            // An empty or missing converted path falls back to the output directory joined with
            // the file title.
            val filePath = document?.path
                ?.takeIf { it.isNotEmpty() }
                ?: PathUtils.combine(outputDir, File.separator, fileTitle)

            // The output location is prepared before the DOCX is written to it.
            ensureFile(filePath, false)
            // Saving runs on IO inside the Main block, so the dialog is set up only after the file
            // exists.
            withContext(Dispatchers.IO) {
                if (fragment.shouldShareAsText()) {
                    fragment.withDocumentText { text ->
                        fragment.wordEngine.saveAsDocx(text, File(filePath))
                    }
                } else {
                    fragment.wordEngine.saveAsDocx(fragment.shareText, File(filePath))
                }
            }
            val dialog = fragment.wordShareDialog.value

            dialog.fileTitle = fileTitle
            // The share and open handlers capture filePath, so both act on the file just saved.
            dialog.onShare = {
                PdfOperationHelper.shareFile(context, filePath)
            }
            dialog.onOpen = {
                val activity = fragment.requireActivity()
                val historyFragment = OCRWordReadFragment()
                val bundle = Bundle()
                bundle.putString("klnsfdnbzks_jjz", filePath)
                historyFragment.arguments = bundle
                activity.addFragment(historyFragment)
            }

            // Loading is cleared just before the dialog appears, so the indicator and dialog never
            // show together.
            fragment.toggleReRecognizeUi(false)
            dialog.show(fragment.childFragmentManager, "word_share")
            AppViewModel.Events["sldfje_xnnue"].value = "update"
        }
    }

}
