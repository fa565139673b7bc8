/*
 * Connects the brightness bar to camera exposure compensation: if an exposure state exists, the
 * bar starts where zero falls in the range and its listeners receive that start and range, and the
 * focus analyzer is installed either way.
 */
package com.obmeren.pdf.ui

import kotlin.math.abs
import kotlin.math.absoluteValue
import unnamed.CustomCameraManager as CameraController
import unnamed.FocusCallback

internal class ExposureSetupAction(
        private val cameraController: CameraController,
        private val fragment: CaptureFragment) : () -> Unit {
    /**
     * 设置曝光条
     */
    override operator fun invoke() {
        val exposureState = cameraController.camera?.cameraInfo?.exposureState

        if (exposureState != null) {
            val range = exposureState.exposureCompensationRange
            val min = range.lower
            val max = range.upper

            val absRange = abs(min) + abs(max)

            val leftTotalRange = -(abs(min) + abs(max))  // 左移范围，负值
            // Fraction of the range lying below zero: with a range of -6..2, absRange is 8 and
            // this is 6/8 = 0.75.
            val rightRatio = min.absoluteValue / absRange.toFloat()  //当前占比

            //中线
            val middle = abs(max + min) / 2
            val rightInit = rightRatio

            fragment.binding.focusLightBar.setBrightnessBarProgressSilent(rightInit)

            fragment.binding.focusLightBar.setBrightnessBarProgress(
                    ZoomLambda(rightInit, leftTotalRange, absRange, cameraController))

            //曝光变化跟随
            fragment.binding.focusView.setCameraFocusListener(FocusLambda(fragment, rightInit, cameraController, middle))
        }

        //对焦状态获取
        val analysisFocusResult = ImageAnalyzerLambda(fragment)

        cameraController.imageAnalysis?.setAnalyzer(cameraController.executor, FocusCallback(analysisFocusResult))
    }
}
