/*
 * Keeps the OCR page list for one stored PDF document and publishes it to the UI as layout-tagged
 * list items. updateData reloads the document's crop pages from PdfDataHelper by pdfId and merges
 * them into items, posting only when something changed. clearup deletes selected pages, or the
 * whole document when given null, then rewrites the document's JSON config. Every change runs on
 * viewModelScope with an empty exception handler, so a failure silently stops the remaining steps
 * and nothing is posted.
 */
package com.zalratec.pdf.function.history.item

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.FileIoUtil
import unnamed.ListItem
import unnamed.ListItemBase
import unnamed.OcrItem

class HistoryViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each OcrItem is wrapped with the history_list_item_detail_data layout and posted with
     * postValue, so observers receive it on the main thread.
     */
    val displayItems = MutableLiveData<List<ListItemBase<*>>>()
    var items = mutableListOf<OcrItem>()
    /**
     * A value of -1 means no document is selected, so updateData(false) returns without loading.
     */
    var pdfId = -1L
    /**
     * Set by updateData from the stored document; clearup edits and saves this same object.
     */
    var pdfData: PdfDocument? = null

    /**
     * Accepts ListItem wrappers or raw OcrItems and skips other types; a null list removes the
     * whole document instead.
     */
    fun clearup(list: List<Any>?) {
        if (list != null) {
            viewModelScope.launch(
                Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
            ) {
                val tempList = ArrayList<OcrItem>()
                list.forEach {
                    if (it is ListItem<*>) {
                        tempList.add(it.item as OcrItem)
                    } else if (it is OcrItem) {
                        tempList.add(it)
                    }
                }
                tempList.forEach {
                    it.clear()
                }
                // Removal uses OcrItem equality, so it removes entries equal to the selection, not
                // only the same instances.
                items.removeAll(tempList)
                val tempRemoves = mutableListOf<OcrItem>()
                tempList.forEach {
                    PdfDataHelper.deletePictureFile(it.imagePath)
                    // Crop entries are matched by imagePath, so every entry sharing a deleted
                    // image path is dropped.
                    pdfData?.cropPaths?.forEach { item ->
                        if (item.imagePath == it.imagePath) {
                            tempRemoves.add(item)
                        }
                    }
                }
                pdfData?.cropPaths?.removeAll(tempRemoves)
                // Persists the trimmed crop list so a later reload by pdfId sees the deletions.
                pdfData?.let { FileIoUtil.writeText(File(it.configPath), it.toJson().toString()) }
                // This starts a separate coroutine that reloads from storage; it is not awaited
                // before the post below.
                updateData(false)
                withContext(Dispatchers.Default) {
                    val result = items.map {
                        ListItem(R.layout.history_list_item_detail_data, it)
                    } as List<ListItemBase<*>>
                    displayItems.postValue(result)
                }
            }
        } else {
            viewModelScope.launch(
                Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
            ) {
                items.clear()
                pdfData?.let {
                    PdfDataHelper.deletePdfBean(it)
                }
                pdfData?.cropPaths?.clear()
                pdfData?.let { FileIoUtil.writeText(File(it.configPath), it.toJson().toString()) }
                withContext(Dispatchers.Default) {
                    val result = items.map {
                        ListItem(R.layout.history_list_item_detail_data, it)
                    } as List<ListItemBase<*>>
                    displayItems.postValue(result)
                }
            }
        }

    }

    fun updateData(force:Boolean) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            // Forced calls only republish the current items, without reading storage.
            if(force){
                withContext(Dispatchers.Default) {
                    val result = items.map {
                        ListItem(R.layout.history_list_item_detail_data, it)
                    } as List<ListItemBase<*>>
                    displayItems.postValue(result)
                }
                return@launch
            }
            if (pdfId == -1L) {
                return@launch
            }
            val pdfDocument =
                PdfDataHelper.getOneConfigBeanById(pdfId)
            pdfData = pdfDocument
            val docsPaths = ArrayList<OcrItem>()
            pdfDocument?.cropPaths?.let { docsPaths.addAll(it) }
            var isChanged = false
            var index = 0

            // Keep the overlapping prefix of the current items and update it in place
            val temp = items
                .subList(0, minOf(items.size, docsPaths.size)).apply {
                // A truncated prefix means the stored list has fewer pages, which counts as a
                // change. Empty also counts, so an empty document still posts an empty list.
                if (size != items.size || size == 0) {
                    isChanged = true
                }
            }
            val oldSize = temp.size
            docsPaths.forEach {
                if (index < oldSize) {
                    // Example: with items of 3 and 5 stored pages, the first 3 are compared and
                    // replaced, then 2 are appended.
                    if (temp[index] != it) {
                        temp[index] = it
                        isChanged = true
                    }
                } else {
                    // Adding to the subList view inserts into the backing list at the view's end.
                    temp.add(it)
                    isChanged = true
                }
                index++
            }
            // items now holds the view, whose contents match docsPaths in order.
            items = temp
            if (isChanged) {
                withContext(Dispatchers.Default) {
                    val result = items.map {
                        ListItem(R.layout.history_list_item_detail_data, it)
                    } as List<ListItemBase<*>>
                    displayItems.postValue(result)
                }
            }
        }
    }
}
