package com.obmeren.pdf.function.edit

import kotlinx.coroutines.withContext
import unnamed.DispatcherHolder

suspend fun EditFragment.rotateJob(currPosInOriginIndex: Int) {
    // The flag covers the whole IO rotation and is cleared after it returns.
    isRotating = true
    withContext(DispatcherHolder.IO) {
        rotateBitmapData(editBeans, currPosInOriginIndex)
    }
    isRotating = false
}
