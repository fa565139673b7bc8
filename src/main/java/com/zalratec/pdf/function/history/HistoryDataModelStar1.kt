/*
 * Flips the starred flag of the PDF record stored at the item's path, doing nothing when none
 * exists.
 */
package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import unnamed.ExportResult

suspend fun toggleStarred(item: ExportResult) {
    val file = DocDatabase.INSTANCE.pdfDao().getByPath(item.filePath ?: "")
    file?.apply {
        starred = !starred
        DocDatabase.INSTANCE.pdfDao().update(file)
    }
}
