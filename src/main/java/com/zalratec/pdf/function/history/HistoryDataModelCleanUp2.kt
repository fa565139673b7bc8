package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import com.obmeren.db.table.delete
import unnamed.DocumentEntry
import unnamed.HistoryDataModel

suspend fun HistoryDataModel.cleanUp2(selection: List<DocumentEntry>) {
    items.removeAll(selection)
    selection.forEach {
        // Entries with no path or no database row are skipped; the others still get their rows
        // deleted.
        val path = it.file.path ?: return@forEach
        val pdf = DocDatabase.INSTANCE.pdfDao().getByPath(path) ?: return@forEach
        pdf.delete()
    }
    // The list is saved even if no row was deleted.
    save(items)
}
