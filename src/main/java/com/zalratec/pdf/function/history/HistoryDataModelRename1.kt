/*
 * Sets a stored PDF's second name, showing a toast and changing nothing when another record
 * already uses that name.
 */
package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ExportResult
import unnamed.ResourceUtils
import unnamed.ToastEvent

suspend fun renameUnlessTaken(item: ExportResult, name: String) {
    var hasTheSameName = false
    DocDatabase.INSTANCE.pdfDao().getAll().forEach {
        // A record at the item's own path is the item itself, so re-entering its current name is
        // not a clash.
        if (it.secondName == name && it.filePath != item.filePath) {
            hasTheSameName = true
        }
    }
    if (hasTheSameName) {
        val tip = ResourceUtils.getString(R.string.history_rename_has_same_name_tip)
        val context = AppContextHolder.appContext
        EventBus.dispatch(DelayedTask(0L, ToastEvent(0, context, tip, false)))
        return
    }
    // A null path is looked up as an empty string, and when no record is found nothing is updated.
    val pdf = DocDatabase.INSTANCE.pdfDao().getByPath(item.filePath ?: "")
    pdf?.apply {
        this.secondName = name
        DocDatabase.INSTANCE.pdfDao().update(pdf)
    }
}
