@file:JvmName("HistoryItemJobs")

package com.obmeren.pdf.function.history.item

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.function.pdf.cachePathStrings
import com.obmeren.pdf.function.pdf.cropPathStrings
import com.obmeren.pdf.function.pdf.sourcePathStrings
import com.obmeren.pdf.ui.addFragment
import com.obmeren.pdf.utils.launchWithCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker
import unnamed.ImageItem
import unnamed.ResourceUtils

// The detail page's coroutine jobs, called from HistoryItemFragment2.

/**
 * Loads the document of itemId into pdfItem; an OCR document's album button gets its own label.
 * Load errors are dropped, leaving pdfItem as it was.
 */
fun loadItem(fragment: HistoryItemFragment2, view: View) {
    fragment.lifecycleScope.launchWithCatch {
        val loaded = PdfDataHelper.getOneConfigBeanById(HistoryItemFragment2.itemId)
        HistoryItemFragment2.pdfItem = loaded
        if (loaded is ImageItem) {
            view.findViewById<TextView>(R.id.tv_to_album).text = ResourceUtils.getString(R.string.ocr_history_to_album)
        }
    }
}

/**
 * After pages were deleted: the stored config is read again and its PDF written from the pages
 * left, then the listener gets the document (as pdfItem) and needsFetch is cleared. A failure
 * only hides the loading view.
 */
fun fetchNewestConfig(fragment: HistoryItemFragment2, listener: (PdfDocument) -> Unit) {
    fragment.lifecycleScope.launchWithCatch(onError = { fragment.loadingView?.hide() }) {
        val id = HistoryItemFragment2.itemId
        val doc = PdfDataHelper.getOneConfigBeanById(id) ?: return@launchWithCatch
        val pages = PdfManager.PageImages(doc.cropPathStrings(), doc.cachePathStrings(), doc.sourcePathStrings(), emptyList())
        val pdf = PdfManager.savePdf(id, doc, pages, "", doc.secondName)
        HistoryItemFragment2.pdfItem = pdf
        fragment.needsFetch = false
        listener(pdf)
    }
}

/**
 * The new name goes to the list entry and the document's config; on the application scope, so it
 * finishes after the page is closed.
 */
fun completeRename(newName: String) {
    val id = HistoryItemFragment2.itemId
    GlobalScope.launchWithCatch(Dispatchers.IO) {
        AppDatabase.INSTANCE.fileSysDao().updateName(id, newName)
    }
}

/**
 * Reloads the document, then opens a page: with fromSignature the editor gets the images picked
 * to add, otherwise the page editor opens at index.
 */
fun jumpToEditFragment(fragment: HistoryItemFragment2, index: Int, fromDb: Boolean, fromSignature: Boolean, images: ArrayList<String>?) {
    if (HistoryItemFragment2.itemId == -1L) return
    fragment.lifecycleScope.launchWithCatch {
        val current = PdfDataHelper.getOneConfigBeanById(HistoryItemFragment2.itemId)
        HistoryItemFragment2.pdfItem = current
        val activity = fragment.requireActivity()
        val target: Fragment
        if (fromSignature) {
            // Without images, no screen is opened.
            if (images == null) return@launchWithCatch
            AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = images
            // An OCR document opens the editor in mode 1, any other in mode 3.
            AnalyticsTracker.Instances.flagStore.getLiveData("sytcqeqw").value = if (current is ImageItem) 1 else 3
            target = EditFragment.newInstance(current?.dirPath, HistoryItemFragment2.itemId, index, fragment.nameLiveData.value ?: "", fromDb)
        } else {
            val doc = current ?: return@launchWithCatch
            target = OCRHistoryItemEditFragment.newInstance(index, doc.keyFileType, HistoryItemFragment2.itemId)
        }
        activity.addFragment(target)
    }
}
