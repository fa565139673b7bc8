/*
 * Pastes the clipboard items into currentFs by moving or copying them, resolving name conflicts
 * against the folder's current children. Afterwards it calls clearAll and updateData(currentFs).
 */
package com.obmeren.pdf.function.history

import unnamed.NameEntry

suspend fun HistoryDataModel.doClipOperate() {
    renameList.clear()
    val hasConflicts = conflictList.isNotEmpty()
    if (hasConflicts) {
        // Current children of the target folder, used to resolve name conflicts
        val dirs = fileSysDao.listChildren(currentFs).map { child ->
            NameEntry(
                child.size,
                child.name,
                child.type)
        }
        renameList.addAll(dirs)
    }
    // Items in tempList are left out of the transfer, and then tempList is emptied.
    clipList.removeAll(tempList)
    tempList.clear()
    when (clipOperateType) {
        HistoryDataModel.ClipOperateType.MOVE -> {
            doRenameMoveConflict()
            for (item in clipList) {
                fileSysDao.moveTo(item, currentFs)
            }
        }
        HistoryDataModel.ClipOperateType.COPY -> {
            // When there are conflicts, doRenameCopyConflict does the copying; the plain copyTo
            // loop runs only when there are none.
            if (hasConflicts) {
                doRenameCopyConflict()
            } else {
                for (item in clipList) {
                    fileSysDao.copyTo(item, currentFs)
                }
            }
        }
        else -> {}
    }
    doReplaceConflict()
    clearAll()
    updateData(currentFs)
}
