/*
 * Turns a slider progress into an exposure compensation index and applies it when a camera is
 * bound.
 */
package com.obmeren.pdf.ui

import unnamed.CustomCameraManager as CameraController
import kotlin.math.roundToInt

internal class ZoomLambda(
    private val base: Float,
    private val upper: Int,
    private val lower: Int,
    private val controller: CameraController,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // The multiplier is upper only when progress - base is greater than base itself. For
        // example, with base 0.5, upper 4 and progress 1.2, 0.7 × 4 = 2.8, which rounds to 3.
        val fp = (progress - base) * if (progress - base > base) upper else lower
        val compensation = fp.roundToInt()
        controller.camera?.cameraControl?.setExposureCompensationIndex(compensation)
    }
}
