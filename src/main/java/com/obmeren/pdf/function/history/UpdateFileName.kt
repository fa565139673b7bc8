/*
 * Renames an item and then reloads the view of currentFs. The new name is first passed through
 * ifNameConflict, using the item's parent, its type and the list from queryChildren(name). If the
 * item is a document, its stored document record is renamed too.
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.FileSysUtils
import unnamed.ItemData

suspend fun HistoryDataModel.updateFileName(name: String, item: ItemData) {
    val conflictList = queryChildren(name)
    val fsType: FileSysType = item.fileType
    val parentId = item.parentId
    val realName = ifNameConflict(
        parentId,
        this,
        fsType,
        name,
        conflictList
    )
    fileSysDao.rename(item, realName)
    if (FileSysUtils.isDocument(item)) {
        PdfDataHelper.renameDocument(item.id, realName)
    }
    updateData(currentFs)
}
