/*
 * Drops the selected history entries, deletes their stored PDF records, then saves the remaining
 * list.
 */
package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import com.obmeren.db.table.delete
import unnamed.ExportResult
import unnamed.HistoryDataModel2
import unnamed.ListItem

suspend fun HistoryDataModel2.cleanUp2(selection: List<ListItem<*>>) {
    items.removeAll(selection)
    selection.forEach {
        // Non-export entries, or ones with no path or stored record, skip deletion but stay
        // removed from items.
        val path = (it.value as? ExportResult)?.filePath ?: return@forEach
        val pdf = DocDatabase.INSTANCE.pdfDao().getByPath(path) ?: return@forEach
        pdf.delete()
    }
    save(items)
}
