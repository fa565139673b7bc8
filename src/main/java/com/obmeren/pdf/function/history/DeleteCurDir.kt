/*
 * Deletes each child of currentFs that fileSysDao returns, but not the folder itself.
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.filesys.FileSysUtils

suspend fun HistoryDataModel.deleteCurDir() {
    val siblings = fileSysDao.getChildren(currentFs)
    for (item in siblings) {
        FileSysUtils.deleteFile(item)
    }
}
