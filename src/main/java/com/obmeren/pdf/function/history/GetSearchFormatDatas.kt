/*
 * Maps each searchFormatList record to a FileItem that uses the file or folder layout, chosen by
 * FileSysUtils.isFile. The result is posted to resultList.
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.filesys.FileSysUtils
import com.obmeren.pdf.ui.HistoryFragment
import pdf.document.scanner.pro.R
import unnamed.FileItem
import unnamed.HistoryItem

/**
 * 构建搜索后的列表并发布
 */
internal fun HistoryDataModel.getSearchFormatDatas() {
    val filesysItems = searchFormatList
    val fileItems = ArrayList<Any>()
    filesysItems.forEach {
        if (FileSysUtils.isFile(it)) {
            fileItems.add(FileItem(R.layout.history_list_item_file, it, it.title))
        } else {
            fileItems.add(FileItem(R.layout.history_list_item_folder, it, it.title))
        }
    }

    //在搜索状态下结果为空时显示空状态项
    if (fileItems.size == 0) {
        // With no matches and search inactive, an empty list is posted with no empty-state row.
        if (HistoryFragment.searchActive) {
            fileItems.add(HistoryItem(R.layout.history_list_item_search_empty, ""))
        }
    }

    resultList.postValue(fileItems)
}
