/*
 * Takes a page bitmap decoded by BitmapCache, makes it the crop screen's source bitmap and shows
 * it with automatic corner detection.
 */
package com.obmeren.pdf.function.crop

import android.graphics.Bitmap
import unnamed.BitmapCache

class CropBitmapCallback(private val fragment: CropFragment) : BitmapCache.BitmapCallback {

    override fun onBitmapLoaded(bitmap: Bitmap) {
        val subset = Bitmap.createBitmap(bitmap)

        fragment.sourceBitmap = subset
        fragment.loadImage(subset, false)
    }
}
