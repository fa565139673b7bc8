package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import unnamed.PdfFileInfo

suspend fun star1(item: PdfFileInfo) {
    val file = DocDatabase.INSTANCE.pdfDao().getByPath(item.path ?: "")
    // An unknown path changes nothing; each call flips starred, so two calls restore it.
    file?.apply {
        starred = !starred
        DocDatabase.INSTANCE.pdfDao().update(file)
    }
}
