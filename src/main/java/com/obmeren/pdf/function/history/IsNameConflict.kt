/*
 * Asks the DAO whether a record with this name and type already exists under currentFs's full
 * path.
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.fullPath

/**
 * 判斷命名是否會衝突
 */
internal fun HistoryDataModel.isNameConflict(name: String, type: FileSysType) : Boolean {
    val currentPath = currentFs.fullPath()
    return fileSysDao.exists(name, currentPath, type)
}
