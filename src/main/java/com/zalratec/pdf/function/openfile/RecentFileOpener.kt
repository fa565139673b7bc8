package com.zalratec.pdf.function.openfile

import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ToastEvent
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.PdfOperationHelper
import pdf.document.scanner.pro.R
import unnamed.AdManager
import unnamed.AppContextHolder
import unnamed.DispatchRunnable2
import unnamed.DispatchRunnable4
import unnamed.ExportResult
import unnamed.OpenFileFragment
import unnamed.ResourceUtils

suspend fun openRecentFile(fragment: OpenFileFragment, recentFile: ExportResult) {
        // A file without a path cannot be opened and is skipped silently.
        val path = recentFile.path ?: return
        // In mode 2 only PDF files can be picked for export
        if (fragment.mode == 2 && !path.endsWith(".pdf")) {
            val tip = ResourceUtils.getString(R.string.export_file_cannot_be_exported_tip)
            val context = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, ToastEvent(0, context, tip, false)))
            return
        }
        if (!path.endsWith(".docx") && !path.endsWith(".pdf") && !path.endsWith(".txt")) {
            val tip = ResourceUtils.getString(R.string.open_file_fragment_not_support_open_tip)
            val context = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, ToastEvent(0, context, tip, false)))
            return
        }
        val oldItem = DocDatabase.getPdfDao().findByPath(path)
        // A known file only has its time refreshed, which moves it up the recent list without
        // regenerating the cover.
        if (oldItem != null) {
            oldItem.time = System.currentTimeMillis()
            DocDatabase.getPdfDao().upsert(oldItem)
        } else {
            // Only new PDFs get a cover generated, and that happens before the record is saved.
            if (path.endsWith(".pdf")) {
                PdfOperationHelper.genCover2Save(recentFile)
            }
            DocDatabase.getPdfDao().upsert(recentFile)
        }
        val openDocument = DispatchRunnable2(fragment, path, 9)
        val adModule = AdManager.getInstance()
        // When an ad is loaded, the document opens through the ad callback; if the initialized
        // flag is already set, neither the ad is shown nor the document opened.
        if (adModule != null && adModule.isLoaded()) {
            val context = fragment.context ?: AppContextHolder.appContext!!
            if (!AdManager.isInitialized()) {
                // The flag is set before showing, so the ad is shown at most once for as long as
                // the flag stays set.
                AdManager.setInitialized(true)
                AdManager.getInstance()?.show(context, DispatchRunnable4(openDocument, 1), false)
            }
        } else {
            openDocument.run()
        }
    }
