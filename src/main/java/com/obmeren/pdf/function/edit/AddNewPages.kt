/*
 * Appends cropped images as new edit pages. Each image is filtered, saved as a JPEG and recorded.
 * Then, on the main thread, the adapter is refreshed and the pager jumps to the last page.
 */
package com.obmeren.pdf.function.edit

import android.graphics.Bitmap
import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.bean.SignBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageFilters
import unnamed.saveBitmapToDefaultDir

suspend fun EditFragment.addNewPages(croppedImages: List<String>) {
    croppedImages.filter { it.isNotEmpty() }.forEach { croppedImage ->
        val bitmap = imageProcessor.get(croppedImage)
        val orientedBitmap = ImageFilters.applyOpenCvEffect(bitmap)
        // If the effect returns null, no file is written and the SignBean gets a null path.
        val croppedPath = orientedBitmap?.let { saveBitmapToDefaultDir(it, Bitmap.CompressFormat.JPEG) }
        editBeans.add(
            EditBean(
                croppedImage,
                croppedImage,
                SignBean(croppedPath)
            )
        )
        // The filter state is read from ImageFilters right after this image's effect ran.
        pageResultMap[croppedImage] = ImageFilters.filterBean
    }
    withContext(Dispatchers.Main) {
        imageAdapter.notifyDataSetChanged()
        viewPager2.currentItem = getLastPageIndex()
    }
}
