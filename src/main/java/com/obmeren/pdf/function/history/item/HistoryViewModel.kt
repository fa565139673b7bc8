/*
 * Keeps one PDF's pages in memory and publishes them as layout-bound rows for a list. loadData
 * reads the config by pdfId, matches historyItems to its cropPaths and posts rows only on change;
 * clearup deletes selected or all pages, rewrites the config JSON and republishes. Work runs on IO
 * or Default, so the state is shared across threads.
 */
package com.obmeren.pdf.function.history.item

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.deleteFinalPicture
import com.obmeren.pdf.utils.launchWithCatch
import kotlinx.coroutines.withContext
import java.io.File
import pdf.document.scanner.pro.R
import unnamed.OcrItem
import unnamed.ParamsBoundRequest
import unnamed.ValueWrapper

class HistoryViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * -1 means no document, so a non-init reload returns without touching currentPdf or
     * historyItems.
     */
    var pdfId: Long = -1

    var currentPdf: PdfDocument? = null

    /**
     * Gets one unselected row per entry of historyItems, posted from background dispatchers.
     */
    val historyLiveData = MutableLiveData<List<ValueWrapper<*>>>()

    var historyItems = mutableListOf<OcrItem>()

    /** 清空 */
    fun clearup(selectedList: List<Any>?) {
        viewModelScope.launchWithCatch(Dispatchers.IO, { it.printStackTrace() }) {
            // Manually batch delete
            if (selectedList != null) {
                // Adapter rows carry the page in value, raw OcrItem entries are taken as they are,
                // and anything else is dropped.
                val selectedItemModels = selectedList.mapNotNull {
                    (it as? ParamsBoundRequest)?.value ?: (it as? OcrItem)
                }

                historyItems.removeAll(selectedItemModels.toSet())

                selectedItemModels.forEach {
                    // Deletes each selected page's file only if a document is loaded.
                    currentPdf?.apply { deleteFinalPicture(it.path) }
                }
                // The page files go with deleteFinalPicture; the config is written again.
                currentPdf?.let {
                    File(it.configPath).writeText(it.toJson().toString())
                }
                // Starts a separate reload that rereads the saved config, so historyItems ends up
                // matching the stored cropPaths.
                updateData(false)
            } else {
                historyItems.clear()

                // No selection: clear everything of the current pdf
                currentPdf?.let { PdfDataHelper.deletePdfBean(it) }

                currentPdf?.let {
                    it.sourcePaths.clear()
                    it.cropCachePaths.clear()
                    it.cropPaths.clear()
                    it.filterNameCaches.clear()
                }
                currentPdf?.let {
                    File(it.configPath).takeIf { f -> f.exists() }?.writeText(it.toJson().toString())
                }
            }
            withContext(Dispatchers.Default) { formatDatasChange() }
        }
    }

    private fun formatDatasChange() {
        val wrapperList = historyItems.mapTo(mutableListOf()) {
            // Each page row starts unselected; a null flag would make it unselectable.
            ParamsBoundRequest(R.layout.history_list_item_detail_data, it, false, 0)
        }

        historyLiveData.postValue(wrapperList)
    }

    /** Reloads (or, with needInitData, republishes) the pages on IO; errors are only printed. */
    fun updateData(needInitData: Boolean) {
        viewModelScope.launchWithCatch(Dispatchers.IO, { it.printStackTrace() }) { loadData(needInitData) }
    }

    private suspend fun loadData(needInitData: Boolean) {
        // With needInitData the in-memory list is republished without reading the config.
        if (needInitData) {
            withContext(Dispatchers.Default) { formatDatasChange() }
            return
        } else {
            if (pdfId == -1L) {
                return
            }
        }

        currentPdf = PdfDataHelper.getOneConfigBeanById(pdfId)
        val list = mutableListOf<OcrItem>()
        list.addAll(currentPdf?.cropPaths ?: listOf())
        var needNotifyChange = false
        // The first min entries are edited in place through a view: with 5 items in memory and 3
        // crop paths, min is 3 and the two extra items are dropped.
        val min = minOf(historyItems.size, list.size)
        val subList = historyItems.subList(0, min)

        // An empty prefix also counts as a change, so an empty document still posts an empty list.
        if (subList.size != historyItems.size || subList.isEmpty()) {
            needNotifyChange = true
        }

        list.forEachIndexed { index, ocrItem ->
            if (index < subList.size) {
                if (subList[index] != ocrItem) {
                    subList[index] = ocrItem
                    needNotifyChange = true
                }
            } else {
                // Reached only when cropPaths is longer than the old list: with 2 old items and 4
                // paths, indexes 2 and 3 are appended.
                subList.add(ocrItem)
                needNotifyChange = true
            }
        }
        historyItems = subList
        if (needNotifyChange) {
            withContext(Dispatchers.Default) { formatDatasChange() }
        }
    }
}
