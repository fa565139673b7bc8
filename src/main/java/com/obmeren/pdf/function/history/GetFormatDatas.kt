/*
 * Turns the time-ordered formatList into one flat display list and posts it to listData. A year
 * header is added when the "yyyy" text changes, and a day header when the "MM/dd" text changes.
 * Each day's records are turned into rows by buildItems once that day's run of records ends.
 * Records from the same day must be next to each other in formatList, or their day header appears
 * more than once.
 */
package com.obmeren.pdf.function.history

import unnamed.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Locale
import pdf.document.scanner.pro.R
import unnamed.AppInstallChecker
import unnamed.DateFormatter
import unnamed.DateHeaderItem
import unnamed.DayHeaderItem
import unnamed.EventTracker
import unnamed.HistoryItem
import unnamed.ItemData
import unnamed.PrefsHelper
import unnamed.ReaderEntranceItem

/**
 * 構建按年份和日期分組的歷史列表並發佈
 */
internal fun HistoryDataModel.getFormatDatas() {
    val rawList = this.formatList
    val resultList = ArrayList<Any>()
    val tempList = ArrayList<ItemData>()
    var preYear: String? = null
    var preDay: String? = null
    rawList.forEachIndexed { i, it ->
        val time = it.time
        val currentYear = DateFormatter.format(time, SimpleDateFormat("yyyy", Locale.getDefault()))
        val currentDay = DateFormatter.format(time, SimpleDateFormat("MM/dd", Locale.getDefault()))

        if (preYear == null || preYear != currentYear) {
            resultList.add(DateHeaderItem(currentYear))
            preYear = currentYear
        }

        if (preDay == null || preDay != currentDay) {
            resultList.add(DayHeaderItem(currentDay))

            // Only the first record's day group can hold the reader entrance row. The check runs
            // each time the list is rebuilt, and each time it logs the show event again.
            if (i == 0) {
                // The row is added only when this preference flag is unset and the named package
                // is not installed. The context must already be set, or the non-null assertion
                // throws.
                if (!PrefsHelper.getPreferences().getBoolean("sldgejwoewefwe", false)) {
                    if (!AppInstallChecker.isInstalled(AppContextHolder.appContext!!, "pdf.document.reader")) {
                        EventTracker.logEvent("jump_to_reader_entrance", "type", "history_entrance_show")
                        resultList.add(ReaderEntranceItem())
                    }
                }
            }

            preDay = currentDay
        }

        tempList.add(it)

        //判斷下一個數據的日期是否與當前值不一樣，如果是就將tempList里的值轉換後加入結果列表
        val next = rawList.getOrNull(i + 1)
        if (next != null) {
            val nextDate = DateFormatter.format(next.time, SimpleDateFormat("MM/dd", Locale.getDefault()))
            if (nextDate != currentDay) {
                resultList.addAll(this.buildItems(tempList))
            }
        } else {
            resultList.addAll(this.buildItems(tempList))
        }
    }

    // The trailing placeholder row is added only when there is content, so an empty formatList
    // posts an empty list.
    if (resultList.size != 0) {
        resultList.add(HistoryItem(R.layout.history_list_item_placeholder, ""))
    }

    listData.postValue(resultList)
}
