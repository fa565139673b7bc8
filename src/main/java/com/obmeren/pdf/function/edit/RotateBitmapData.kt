/*
 * Rotates up to three images of one page (original, display and crop), saves each rotated copy and
 * points the bean at the new path. A path whose bitmap cannot be loaded keeps its old value.
 * Returns the bean, or null when the index is out of range.
 */
package com.obmeren.pdf.function.edit

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.bean.EditBean
import kotlinx.coroutines.withContext
import unnamed.saveRotatedImage


suspend fun EditFragment.rotateBitmapData(
    editBeans: List<EditBean>,
    index: Int
): EditBean? {
    val editBean = editBeans.getOrNull(index) ?: return null

    // do rotate
    val originImgPath = editBean.originalSrc
    if (originImgPath != null) {
        val bitmap = imageProcessor.get(originImgPath)
        val originImgPathSaved = bitmap?.let { saveRotatedImage(it, originImgPath) }
        if (originImgPathSaved != null) {
            editBean.originalSrc = originImgPathSaved

            // move the page result to the rotated image path
            val value = pageResultMap.remove(originImgPath)
            pageResultMap[originImgPathSaved] =  value
        }
    }

    // edit image path
    editBean.displayDatas?.let {
        val sourcePath = it.pageSrc ?: ""
        val bitmap = imageProcessor.get(sourcePath)
        val savedPath = bitmap?.let { saveRotatedImage(it, sourcePath) }
        if (savedPath != null) it.pageSrc = savedPath
        // Adapter changes must be made on the main thread.
        withContext(Dispatchers.Main) {
            notifyItemChangedJob(index)
        }
    }

    // crop image path
    editBean.cropSrc?.let {
        val cropImagePath = it
        val bitmap = imageProcessor.get(cropImagePath)
        bitmap?.let { editBean.cropSrc = saveRotatedImage(it, cropImagePath) }
    }
    return editBean
}
