package com.obmeren.pdf.function.ocr.history

import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.BaseFragment
import unnamed.AnalyticsTracker
import unnamed.AppContextHolder
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ResourceUtils
import unnamed.ToastEvent
import pdf.document.scanner.pro.R

/**
 * Save: the document's pages (this page as edited) are written to its PDF and config again, the
 * page's OCR result is stored, the list reloads, and the screen closes; a failed save says so and
 * closes too.
 */
suspend fun OCRHistoryItemEditFragment.savePage() {
    val doc = pdfBean ?: return
    try {
        PdfManager.savePdf(docId, doc, PdfManager.PageImages(doc.cropPaths.map { it.path }, doc.cropCachePaths.map { it.path },
            doc.sourcePaths.map { it.path }, emptyList()), "", "")
        historyBean?.let { viewModel.saveOCRBeans(it) }
        AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").value = doc.secondName
    } catch (e: Exception) {
        val message = ResourceUtils.getString(R.string.edit_pdf_generate_failed)
        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, message, false)))
    }
    BaseFragment.ensureBackStackEntry(this)
}
