/*
 * Rotates the page image being edited in an OCR history fragment by running a preparation job and
 * two bitmap-rotation jobs concurrently in the caller's scope. It then hands the rotated image
 * path to rotateApply on the main thread.
 */
package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.BitmapCache
import unnamed.saveRotatedImage

internal suspend fun OCRHistoryItemEditFragment.rotateCoroutine(scope: CoroutineScope) {
    // All three async jobs start immediately; the later awaits only decide which results the
    // caller waits for.
    val rotatePrepareJob = scope.async {
        rotatePrepare()
    }

    //改crop item数据
    val editImagePathFromCacheJob: Deferred<String?> = scope.async {
        val currentImagePath = getCurrentImagePath()
        val editImagePath = withContext(Dispatchers.Default) {
            currentImagePath?.let { imagePath ->
                BitmapCache.INSTANCE.get(imagePath)?.let { bitmap ->
                    saveRotatedImage(bitmap, imagePath)
                }
            }
        }
        editImagePath?.also {
            // Stores the rotated path in the crop cache entry for the current page; a missing bean
            // or an out-of-range pageIndex leaves everything unchanged.
            val path = pdfBean?.cropCachePaths?.getOrNull(pageIndex)
            path?.path = it
        }
    }

    //保存原图 返回结果才改item数据
    val editImagePathFromDbJob: Deferred<String?> = scope.async {
        val currentImagePath = getImagePathOrEmpty()
        val rotatedEditImagePath = withContext(Dispatchers.Default) {
            currentImagePath?.let { imagePath ->
                BitmapCache.INSTANCE.get(imagePath)?.let { bitmap ->
                    saveRotatedImage(bitmap, imagePath)
                }
            }
        }
        rotatedEditImagePath
    }

    // The cache path is only awaited once the preparation produced a result
    if (rotatePrepareJob.await() != null) {
        editImagePathFromCacheJob.await()
    }
    val rotatedEditImagePath = editImagePathFromDbJob.await()

    // This is null when there was no image path or no cached bitmap, and in that case rotateApply
    // is skipped.
    rotatedEditImagePath?.also {
        withContext(Dispatchers.Main) {
            rotateApply(it)
        }
    }
}
