/*
 * Re-runs the OpenCV effect over every page that has a crop source and saves each result as a
 * JPEG. The page's display source is then pointed at that file, and the filter state is stored per
 * original source.
 */
package com.obmeren.pdf.function.edit

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ImageFilters
import unnamed.saveBitmapToDefaultDir

suspend fun EditFragment.applyFilters(setImage: ((Bitmap?) -> Unit)?) {
    editBeans.forEachIndexed { index, editBean ->
        if (editBean.cropSrc.isNullOrEmpty()) return@forEachIndexed
        val bitmap = editBean.cropSrc?.let { imageProcessor.get(it) }
        // The first page is shown unfiltered before the effect is applied
        if (index == 0) {
            withContext(Dispatchers.Main) {
                setImage?.invoke(bitmap)
            }
            // Gives the main thread 100 ms to show the unfiltered first page before the effect
            // starts.
            delay(100)
        }
        val orientedBitmap = ImageFilters.applyOpenCvEffect(bitmap)
        val croppedPath = orientedBitmap?.let { saveBitmapToDefaultDir(it, Bitmap.CompressFormat.JPEG) }
        // A null effect result sets pageSrc to null.
        editBean.displayDatas?.pageSrc = croppedPath
        pageResultMap[editBean.originalSrc] = ImageFilters.filterBean
    }
}
