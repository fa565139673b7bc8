/*
 * Removes history entries. A null list clears formatList and deletes the children of currentFs on
 * Dispatchers.Default; otherwise only FileItem data is removed and deleted. Both paths end with
 * updateData(currentFs).
 */
package com.obmeren.pdf.function.history

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.function.pdf.filesys.FileSysUtils
import kotlinx.coroutines.withContext
import unnamed.FileItem
import unnamed.HistoryItem

internal suspend fun HistoryDataModel.clearup(list: List<HistoryItem<*>>?) {
    if (list == null) {
        formatList.clear()
        withContext(Dispatchers.Default) { deleteCurDir() }
        updateData(currentFs)
        return
    }

    val deleteList = list.filterIsInstance<FileItem>().map { it.data }
    formatList.removeAll(deleteList)
    for (item in deleteList) {
        FileSysUtils.deleteFile(item)
    }
    updateData(currentFs)
}
