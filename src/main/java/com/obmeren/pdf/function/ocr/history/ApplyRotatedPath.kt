/*
 * Private extension that makes a rotated image's path the fragment's current image.
 */
package com.obmeren.pdf.function.ocr.history

private suspend fun OCRHistoryItemEditFragment.applyRotatedPath(path: String) {
        currentImagePath = path
    }
