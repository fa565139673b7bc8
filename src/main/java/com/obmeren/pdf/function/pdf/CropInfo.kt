@file:JvmName("CropInfo")

package com.obmeren.pdf.function.pdf

import unnamed.ImageSources
import unnamed.OcrResultEvent
import unnamed.OcrTextUtils

/**
 * The recognized text of the crop pages, in page order: each page's result as the OCR cache holds
 * it for the page image (the Kotlin form of PdfDataHelperKt.joinCropInfo, which BaseShareFragment
 * imports).
 */
fun PdfDocument.joinCropInfo(): String {
    return OcrTextUtils.getAllRecognizedText(cropPaths.map { ImageSources.loadRecordByText(it.path) ?: OcrResultEvent() })
}
