package com.obmeren.pdf.function.edit

import com.obmeren.pdf.function.pdf.AppDatabase

private suspend fun EditFragment.renameSavedPdf(newName: String) {
    // Does nothing when pdfInfo is null. Otherwise the in-memory name and the stored row, matched
    // by lastSaveTime, both change.
    pdfInfo?.let {
        it.secondName = newName
        AppDatabase.INSTANCE.fileSysDao().updateFileName(it.lastSaveTime, newName)
    }
}
