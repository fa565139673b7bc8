/*
 * Writes the fragment's text to a file path built from getFileName and getTitle on the IO
 * dispatcher, shows word loading meanwhile, then shares that path.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.PdfOperationHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseShareFragment.exportTextCoroutine(openAfterExport: Boolean) {
    // Returns before loading starts when the fragment has no context.
    val ctx = context ?: return
    setWordLoading(true)

    val path = getFileName() + File.separator + getTitle()

    withContext(Dispatchers.IO) {
        // When shouldShareAsText is false the stored shareText is saved as it is; otherwise the
        // pages are converted first and the document text is saved.
        if (!shouldShareAsText()) {
            wordEngine.saveAsTxt(shareText, path)
            return@withContext
        }
        convertPages(ctx, pageList)
        withDocumentText { text ->
            wordEngine.saveAsTxt(text, path)
        }
    }

    setWordLoading(false)

    if (openAfterExport) {
        onFirstShow()
    }

    // The written file is handed on (share chooser) whether or not openAfterExport is set.
    PdfOperationHelper.shareText(ctx, path)
}
