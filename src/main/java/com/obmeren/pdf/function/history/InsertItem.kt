/*
 * Stores the item on the IO dispatcher. It then reloads currentFs only after the insert has
 * finished.
 */
package com.obmeren.pdf.function.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ItemData

/**
 * 插入某个節點到資料庫並刷新當前目錄
 */
internal suspend fun HistoryDataModel.insertItem(item: ItemData) {
    withContext(Dispatchers.IO) {
        fileSysDao.insert(item)
    }
    this.updateData(this.currentFs)
}
