package com.obmeren.pdf.function.ocr.history

import com.obmeren.pdf.function.PdfOperationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.MultiCallback
import unnamed.ResourceUtils
import unnamed.ToastUtils

suspend fun OCRHistoryItemEditFragment.saveImageToAlbum(imagePaths: ArrayList<String>) {
    val result = withContext(Dispatchers.Default) {
        // The gallery insert runs off the main thread, using the fragment's context when attached
        // and the app context otherwise.
        PdfOperationHelper.insertImagesIntoGallery(
            context ?: AppContextHolder.appContext!!,
            imagePaths,
        )
    }
    // Both outcomes are toasted through the app context, so the message does not depend on the
    // fragment.
    if (result) {
        MultiCallback.newRunnable(
            AppContextHolder.appContext, AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_success_save_to_album)
        ).also {
            ToastUtils.postTask(runnable = it)
        }
    } else {
        MultiCallback.newRunnable(
            AppContextHolder.appContext, AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_unsuccess_save_to_album)
        ).also {
            ToastUtils.postTask(runnable = it)
        }
    }
}
