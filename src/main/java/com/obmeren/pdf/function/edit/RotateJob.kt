/*
 * Rotates one page on the IO dispatcher, keeping isRotating true while the work runs.
 */
package com.obmeren.pdf.function.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditFragment.rotateJob(currPosInOriginIndex: Int) {
    isRotating = true
    withContext(Dispatchers.IO) {
        rotateBitmapData(editBeans, currPosInOriginIndex)
    }
    isRotating = false
}
