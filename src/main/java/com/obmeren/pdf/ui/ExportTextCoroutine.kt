package com.obmeren.pdf.ui

import com.obmeren.pdf.function.PdfOperationHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PathUtils

internal suspend fun BaseShareFragment.exportTextCoroutine(openAfterExport: Boolean) {
    // With no context, nothing is exported and loading never shows.
    val ctx = context ?: return
    setWordLoading(true)

    val path = PathUtils.join(
        getOcrText(),
        File.separator,
        getFilePath(),
    )

    withContext(Dispatchers.IO) {
        // Plain share text is saved directly, skipping page conversion.
        if (!shouldShareAsText()) {
            wordEngine.saveAsTxt(getShareText(), path)
            return@withContext
        }
        val pageList = getPageList()
        convertPages(ctx, pageList)
        withDocumentText { text ->
            wordEngine.saveAsTxt(text, path)
        }
    }

    setWordLoading(false)

    if (openAfterExport) {
        onReset()
    }

    // Opened whether or not openAfterExport is set.
    PdfOperationHelper.openFile(ctx, path)
}
