/*
 * Inserts the given images into the gallery, using the fragment's context or else the application
 * context.
 */
package com.obmeren.pdf.function.edit

import com.obmeren.pdf.function.PdfOperationHelper
import unnamed.AppContextHolder

fun EditFragment.saveImageResult(originPaths: java.util.ArrayList<String>): Boolean {
    val ctx = context ?: AppContextHolder.appContext!!
    return PdfOperationHelper.insertImagesIntoGallery(ctx,originPaths)
}
