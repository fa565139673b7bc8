/*
 * Rotates the current page's source image off the main thread; when rotation yields a path, it is
 * written back to that page's entry.
 */
package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.safeGet

private suspend fun OCRHistoryItemEditFragment.rotateDeferred(): String? {
        val imagePath = pdfBean?.sourcePaths?.safeGet(pageIndex)?.imagePath ?: ""
        return withContext(Dispatchers.Default) { rotateImage(imagePath) }.also { path ->
            path?.let { pdfBean?.sourcePaths?.safeGet(pageIndex)?.imagePath = it }
        }
    }
