/*
 * Copies the given image files into the device gallery off the main thread. It then reports
 * success or failure as a toast event dispatched through EventBus with zero delay.
 */
package com.obmeren.pdf.function.ocr.history

import unnamed.DelayedTask
import unnamed.EventBus
import com.obmeren.pdf.function.PdfOperationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.ToastEvent
import unnamed.ResourceUtils

suspend fun OCRHistoryItemEditFragment.saveImageToAlbum(imagePaths: ArrayList<String>) {
    // Uses the fragment's context while it is available, and the application context otherwise.
    val result = withContext(Dispatchers.Default) {
        PdfOperationHelper.insertImagesIntoGallery(
            context ?: AppContextHolder.appContext!!,
            imagePaths,
        )
    }
    // Both branches dispatch the same immediate DelayedTask; only the message string differs.
    if (result) {
        ToastEvent(
            0, AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_success_save_to_album), false
        ).also {
            EventBus.dispatch(DelayedTask(0L, it))
        }
    } else {
        ToastEvent(
            0, AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_unsuccess_save_to_album), false
        ).also {
            EventBus.dispatch(DelayedTask(0L, it))
        }
    }
}
