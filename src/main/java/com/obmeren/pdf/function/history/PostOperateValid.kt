/*
 * Posts to clipOperateValid whether the clipboard can be pasted into currentFs. It posts false
 * when the clipboard is empty; otherwise true only if every item passes canMove or canCopy. Other
 * operation types post nothing.
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.filesys.FileSysUtils

internal fun HistoryDataModel.checkOperateValid() {
    val data = clipOperateValid
    if (clipList.isEmpty()) {
        data.postValue(false)
        return
    }
    when (clipOperateType) {
        HistoryDataModel.ClipOperateType.MOVE -> {
            data.postValue(clipList.all { FileSysUtils.canMove(it, currentFs) })
        }

        HistoryDataModel.ClipOperateType.COPY -> {
            data.postValue(clipList.all { FileSysUtils.canCopy(it, currentFs) })
        }

        else -> {}
    }
}
