/*
 * Sets fileSysLiveData synchronously, so LiveData requires calling this on the main thread.
 */
package com.obmeren.pdf.function.history

import unnamed.ItemData

/**
 * 通知哪些文件節點有更新
 */
internal fun HistoryDataModel.notifyNode(nodes: List<ItemData>) {
    fileSysLiveData.value = nodes
}
