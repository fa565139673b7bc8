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
import pdf.document.scanner.pro.R
import unnamed.CatchHandler
import unnamed.ErrorLogger
import unnamed.OcrItem
import unnamed.ParamsBoundRequest
import unnamed.ValueWrapper

class HistoryViewModel(app: Application) : AndroidViewModel(app) {
    var pdfId: Long = -1

    var currentPdf: PdfDocument? = null

    val historyLiveData = MutableLiveData<List<ValueWrapper<*>>>()

    var historyItems = mutableListOf<OcrItem>()

    /** 清空 */
    fun clearup(selectedList: List<Any>?) {
        viewModelScope.launchWithCatch(Dispatchers.IO, CatchHandler(1)) {
            // Manually batch delete
            if (selectedList != null) {
                // Entries may arrive wrapped or as bare OcrItem; anything else is dropped.
                val selectedItemModels = selectedList.mapNotNull {
                    (it as? ParamsBoundRequest)?.item ?: (it as? OcrItem)
                }

                selectedItemModels.forEach {
                    it.delete()
                }
                // Removal depends on OcrItem equality.
                historyItems.removeAll(selectedItemModels.toSet())

                selectedItemModels.forEach {
                    currentPdf?.apply { deleteFinalPicture(it.path) }
                }
                currentPdf?.let {
                    it.writeTo()
                }
                // The reload runs as its own coroutine, with its errors going to ErrorLogger.
                viewModelScope.launchWithCatch(
                    Dispatchers.IO,
                    handler = ErrorLogger(),
                    block = { updateData(false) })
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
                    it.writeTo()
                }
            }
            withContext(Dispatchers.Default) { formatDatasChange() }
        }
    }

    private fun formatDatasChange() {
        val wrapperList = historyItems.mapTo(mutableListOf()) {
            ParamsBoundRequest(R.layout.history_list_item_detail_data, it)
        }

        // postValue can be called from any thread.
        historyLiveData.postValue(wrapperList)
    }

    private suspend fun updateData(needInitData: Boolean) {
        if (needInitData) {
            // Republishes the held items without reading storage.
            withContext(Dispatchers.Default) { formatDatasChange() }
            return
        } else {
            // -1 means no pdf is set, so there is nothing to reload.
            if (pdfId == -1L) {
                return
            }
        }

        currentPdf = PdfDataHelper.getOneConfigBeanById(pdfId)
        val list = mutableListOf<OcrItem>()
        list.addAll(currentPdf?.cropPaths ?: listOf())
        var needNotifyChange = false
        val min = minOf(historyItems.size, list.size)
        // subList is a view of historyItems, so the set and add below write through to its backing
        // list. Assigning it to historyItems keeps only the first list.size items. For example, 5
        // old items and 3 stored ones give min 3, and those 3 slots are overwritten.
        val subList = historyItems.subList(0, min)

        // Publish when stored items are fewer than held ones, or when nothing overlaps, as on
        // first load.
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
