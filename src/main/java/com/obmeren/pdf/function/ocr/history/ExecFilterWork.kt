/*
 * Loads the current image as a fit-centered bitmap, applies the chosen filter, saves the result as
 * JPEG, then switches to the main thread to make the saved file the current image.
 */
package com.obmeren.pdf.function.ocr.history

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FilterBean
import unnamed.ImageFilters
import unnamed.saveBitmapToDefaultDir

suspend fun OCRHistoryItemEditFragment.execFilterWork(
        context: Context,
        filterBean: FilterBean
    ) {
        val path = currentImagePath
        // The blocking get() must not run on the main thread; execFilter supplies the Default
        // dispatcher.
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(File(path))
            .fitCenter()
            .submit()
            .get()

        val filteredBitmap = ImageFilters.applyFilter(bitmap, filterBean)

        val savedPath = filteredBitmap?.let { saveBitmapToDefaultDir(it, Bitmap.CompressFormat.JPEG) } ?: ""
        withContext(Dispatchers.Main) {
            applyImagePath(savedPath)
        }
    }
