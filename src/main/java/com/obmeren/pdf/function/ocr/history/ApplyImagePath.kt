/*
 * Replaces the fragment's current image path, which filter work later loads from.
 */
package com.obmeren.pdf.function.ocr.history

suspend fun OCRHistoryItemEditFragment.applyImagePath(path: String) {
        currentImagePath = path
    }
