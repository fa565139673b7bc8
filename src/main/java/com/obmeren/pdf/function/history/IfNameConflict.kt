/*
 * Returns a title not yet used by any tempList record of the same type and parentId. It first
 * strips a trailing "(n)" suffix, then appends rising indexes. Example: with "Doc" and "Doc(1)"
 * taken, "Doc(5)" becomes "Doc" and then returns "Doc(2)".
 */
package com.obmeren.pdf.function.history

import com.obmeren.pdf.function.pdf.converter.FileSysType
import unnamed.FileSysRecord

/**
 * 判斷是否名字衝突了的處理
 */
internal fun ifNameConflict(parentId: Long, model: HistoryDataModel, type: FileSysType, title: String, tempList: List<FileSysRecord>): String {
    var currentTitle = title
    //加上下標
    //判斷是否是標題加括號下標的類型
    val isLabel = Regex(".*\\((\\d*)\\)").matches(currentTitle)
    //如果是，那就獲取實際標題
    if (isLabel) {
        val labelIndex = currentTitle.lastIndexOf("(")
        currentTitle = currentTitle.substring(0, labelIndex)
    }

    val rebuildList = ArrayList<FileSysRecord>()
    tempList.forEach {
        if (it.type != type) {
            return@forEach
        }

        if (parentId != it.parentId) {
            return@forEach
        }

        rebuildList.add(it)
    }

    val nameMap = HashMap<String, Boolean>()
    rebuildList.forEach {
        nameMap[it.name] = true
    }


    var realTitle = currentTitle
    var i = 0
    // If the stripped base title is free, it is returned without any suffix.
    while (nameMap[realTitle] == true) {
        i++
        realTitle = "$currentTitle($i)"
    }

    return realTitle
}
