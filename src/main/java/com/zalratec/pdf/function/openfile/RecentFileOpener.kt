package com.zalratec.pdf.function.openfile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ToastEvent
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.PdfOperationHelper
import pdf.document.scanner.pro.R
import unnamed.FeatureFlag
import unnamed.FragmentExtensions
import com.obmeren.pdf.ui.BaseFragment
import com.zalratec.pdf.function.export.ConvertFragment
import com.zalratec.pdf.function.read.ReadingFragment
import unnamed.AppContextHolder
import unnamed.ExportResult
import unnamed.OpenFileFragment
import unnamed.ResourceUtils

/** Opens the picked file in the fragment's lifecycle scope, so the work stops with the fragment. */
fun launchOpenRecentFile(fragment: OpenFileFragment, recentFile: ExportResult) {
    fragment.lifecycleScope.launch { openRecentFile(fragment, recentFile) }
}

suspend fun openRecentFile(fragment: OpenFileFragment, recentFile: ExportResult) {
        // A file without a path cannot be opened and is skipped silently.
        val path = recentFile.filePath ?: return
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
        val oldItem = DocDatabase.INSTANCE.pdfDao().getByPath(path)
        // A known file only has its time refreshed, which moves it up the recent list without
        // regenerating the cover.
        if (oldItem != null) {
            oldItem.lastOpenTime = System.currentTimeMillis()
            DocDatabase.INSTANCE.pdfDao().update(oldItem)
        } else {
            // Only new PDFs get a cover generated, and that happens before the record is saved.
            if (path.endsWith(".pdf")) {
                PdfOperationHelper.genCover2Save(recentFile)
            }
            DocDatabase.INSTANCE.pdfDao().save(recentFile)
        }
        val openDocument = Runnable {
            // Leaves the open-file screen first; mode 2 opens conversion, others open reading.
            BaseFragment.ensureBackStackEntry(fragment)
            if (fragment.mode == 2) {
                FragmentExtensions.launchPdfFlow(fragment, ConvertFragment.ConvertFragmentFactory.newInstance(path))
            } else {
                FragmentExtensions.launchPdfFlow(fragment, ReadingFragment.newInstance(path, 0, fragment.mode))
            }
        }
        // The open-document ad requested in OpenFileFragment.onCreate.
        val adModule = FeatureFlag.enabled
        // When an ad is loaded, the document opens through the ad callback; if the initialized
        // flag is already set, the document opens directly without the ad.
        if (adModule != null && adModule.isReady()) {
            val context = fragment.context ?: AppContextHolder.appContext!!
            if (!FeatureFlag.initialized) {
                // The flag is set before showing, so the ad is shown at most once for as long as
                // the flag stays set.
                FeatureFlag.initialized = true
                FeatureFlag.enabled?.show(context, openDocument, false)
            } else {
                openDocument.run()
            }
        } else {
            openDocument.run()
        }
    }
