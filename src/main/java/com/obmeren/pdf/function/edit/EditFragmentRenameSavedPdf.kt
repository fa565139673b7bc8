package com.obmeren.pdf.function.edit

import com.obmeren.pdf.function.pdf.AppDatabase
import unnamed.AnalyticsTracker

suspend fun EditFragment.renameSavedPdf(newName: String) {
    // Does nothing when pdfInfo is null. Otherwise the in-memory name and the stored row, matched
    // by lastSaveTime, both change, and the document list reloads.
    pdfInfo?.let {
        it.secondName = newName
        AppDatabase.INSTANCE.fileSysDao().updateName(it.lastSaveTime, newName)
        AnalyticsTracker.Instances.flagStore.getLiveData("sldfje_xnnue").postValue("change")
    }
}
