@file:JvmName("CropInfo")

package com.obmeren.pdf.function.pdf

import org.json.JSONArray
import unnamed.OcrResultEvent

/**
 * One result event per crop entry, in page order, serialized as a JSON array string (the Kotlin
 * form of PdfDataHelperKt.joinCropInfo, which BaseShareFragment imports).
 */
fun PdfDocument.joinCropInfo(): String {
    val results = JSONArray()
    for (item in cropPaths) {
        results.put(OcrResultEvent().apply { imagePath = item.path }.toJson())
    }
    return results.toString()
}
