package com.zalratec.pdf.function.history

import com.obmeren.db.DocDatabase
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.PdfFileInfo
import unnamed.ResourceUtils
import unnamed.runDelayed
import unnamed.toastTask

suspend fun rename1(item: PdfFileInfo, name: String) {
    var hasTheSameName = false
    DocDatabase.INSTANCE.pdfDao().getAll()?.forEach {
        // Only another path holding the name counts, so keeping an entry's own current name
        // passes.
        if (it.name == name && it.path != item.path) {
            hasTheSameName = true
        }
    }
    // On a clash only a toast is shown and nothing is updated.
    if (hasTheSameName) {
        val tip = ResourceUtils.getString(R.string.history_rename_has_same_name_tip)
        val context = AppContextHolder.appContext
        runDelayed(task = toastTask(context, context, tip))
        return
    }
    val pdf = DocDatabase.INSTANCE.pdfDao().getByPath(item.path ?: "")
    pdf?.apply {
        this.name = name
        DocDatabase.INSTANCE.pdfDao().update(pdf)
    }
}
