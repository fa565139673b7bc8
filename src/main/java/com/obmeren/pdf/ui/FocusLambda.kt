/*
 * Handles a tap on the camera preview. It first lays out the brightness bar's touch, line, slider
 * and icon rects, in either the normal or the right-edge layout, and then tests the tap against
 * the bar. A tap inside the bar's touch area leaves the bar where it is. Any other tap moves the
 * bar beside the tap with a short scale animation, sets the exposure index given at construction,
 * and starts tap-to-focus and metering through the camera controller.
 */
package com.obmeren.pdf.ui

import unnamed.DeviceUtils
import unnamed.AppContextHolder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import unnamed.BarAnimatorListener
import unnamed.CustomCameraManager as CameraController
import unnamed.FocusCallback

internal class FocusLambda(
    private val fragment: CaptureFragment,
    private val brightness: Float,
    private val controller: CameraController,
    private val exposure: Int,
) : (Float, Float) -> Unit {
    override fun invoke(rawX: Float, rawY: Float) {
        val binding = fragment.binding
        binding.focusLightBar.setBrightnessBarProgressSilent(brightness)
        fragment.binding.focusLightBar.let { bar ->
            bar.isNearRightEdge = rawX + DeviceUtils.dpToPxFloat(83f) > run {
                val metrics = android.util.DisplayMetrics()
                // The non-null assertion throws if no app context is held.
                val context = AppContextHolder.appContext!!
                (context.getSystemService(android.content.Context.WINDOW_SERVICE)
                    as android.view.WindowManager)
                    .defaultDisplay.getMetrics(metrics)
                metrics.widthPixels
            }.toFloat()
            // Only the left and right bounds of these rects are set below; their top and bottom
            // keep whatever values they already had.
            val rectFrameMin = bar.sliderRect
            val rectFrameMax = bar.touchRect
            val rectFrame = bar.barRect
            val rectThumb = bar.iconRect

            // In the right-edge layout the touch rect runs from 0 to 80 dp short of the bar's
            // right side, the 1-dp line ends 19 dp inside that, and the 24-dp icon ends 8 dp
            // inside it. In the normal layout the touch rect starts at 80 dp and is 80 dp wide (8
            // + 24 + 48), the line sits at 99–100 dp and the icon at 88–112 dp.
            if (bar.isNearRightEdge) {
                rectFrameMax.apply {
                    left = 0f
                    right = bar.width - DeviceUtils.dpToPxFloat(80f)
                }

                rectFrame.apply {
                    right = bar.width - DeviceUtils.dpToPxFloat(80f) - DeviceUtils.dpToPxFloat(19f)
                    left = right - DeviceUtils.dpToPxFloat(1f)
                }

                rectFrameMin.apply {
                    // The slider rect takes the line's horizontal span, so both are 1 dp wide.
                    left = rectFrame.left
                    right = rectFrame.right
                }

                rectThumb.apply {
                    right = bar.width - DeviceUtils.dpToPxFloat(80f) - DeviceUtils.dpToPxFloat(8f)
                    left = right - DeviceUtils.dpToPxFloat(24f)
                }

                bar.offsetX = bar.width - DeviceUtils.dpToPxFloat(80f)

            } else {
                bar.offsetX = 0f

                rectFrameMax.apply {
                    left = DeviceUtils.dpToPxFloat(80f)
                    right = left + DeviceUtils.dpToPxFloat(8f) + DeviceUtils.dpToPxFloat(24f) + DeviceUtils.dpToPxFloat(48f)
                }

                rectFrame.apply {
                    left = DeviceUtils.dpToPxFloat(80f) + DeviceUtils.dpToPxFloat(19f)
                    right = left + DeviceUtils.dpToPxFloat(1f)
                }

                rectFrameMin.apply {
                    left = rectFrame.left
                    right = rectFrame.right
                }

                rectThumb.apply {
                    left = DeviceUtils.dpToPxFloat(80f) + DeviceUtils.dpToPxFloat(8f)
                    right = left + DeviceUtils.dpToPxFloat(24f)
                }
            }


            bar.invalidate()

            var thumbUpdated = false
            var shouldHideBar = true

            // Subtracting bar.x and bar.y turns the tap into bar-local coordinates. A tap inside
            // the touch rect counts as use of the bar, so neither the move nor the focus below
            // runs.
            if (rectFrameMax.contains(rawX - bar.x, rawY - bar.y)) {
                shouldHideBar = false
            } else {
                val thumbW = DeviceUtils.dpToPxFloat(42f)
                val thumbH = DeviceUtils.dpToPxFloat(44f)

                // bar.x = rawX - cx puts the tap 42 dp in from the bar's left side, or 42 dp in
                // from its right side in the right-edge layout. cy places the bar's top 44 dp
                // above the tap.
                val cx = if (bar.isNearRightEdge) {
                    bar.width - thumbW
                } else {
                    DeviceUtils.dpToPxFloat(42f)
                }
                val cy = rawY - thumbH

                thumbUpdated = true

                bar.x = rawX - cx

                // The bar's top is clamped between 29.33 dp and the display height minus 140 dp
                // minus a third of 80 dp. For example, a tap 10 dp from the top gives cy = -34 dp,
                // which is raised to the minimum.
                val minY = DeviceUtils.dpToPxFloat(29.333334f)
                val maxY =
                    DisplayMetrics().run {
                        (AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .defaultDisplay.getMetrics(this)
                        heightPixels - DeviceUtils.dpToPxFloat(140f) - DeviceUtils.dpToPxFloat(80f) * 1 / 3f
                    }

                var boundedY = cy
                if (cy < minY) {
                    boundedY = minY
                } else if (cy > maxY) {
                    boundedY = maxY
                }
                bar.y = boundedY

                // The bar shrinks from 1.5× to its normal size over 300 ms.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(bar, View.SCALE_X, 1.5f, 1.0f),
                        ObjectAnimator.ofFloat(bar, View.SCALE_Y, 1.5f, 1.0f),
                    )
                    duration = 300L
                    addListener(BarAnimatorListener(bar))
                }.start()
            }

            if (thumbUpdated) {
                controller.camera?.cameraControl?.setExposureCompensationIndex(exposure)
            }

            if (shouldHideBar) {
                val cameraControl = controller.camera?.cameraControl
                if (cameraControl != null) {
                    // Any focus and metering action still running is cancelled before the new one
                    // starts.
                    cameraControl.cancelFocusAndMetering()

                    val resolvedX = controller.viewFinder.width.toFloat()
                    val resolvedY = controller.viewFinder.height.toFloat()
                    // The metering point takes coordinates normalised to 0..1 of the view finder; e.g.
                    // a tap at 540 on a 1080-wide view gives 0.5.
                    val pointPx = PointF(rawX / resolvedX, rawY / resolvedY)

                    val meteringPoint = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(pointPx.x, pointPx.y, 0.15f)

                    // The builder starts with the point for AF, AE and AWB together. Each enable
                    // flag on the controller then adds the same point again for that one mode.
                    val actionBuilder =
                        FocusMeteringAction.Builder(
                            meteringPoint,
                            FocusMeteringAction.FLAG_AF or
                                FocusMeteringAction.FLAG_AE or
                                FocusMeteringAction.FLAG_AWB,
                        )

                    with(controller) {
                        if (enableAf) actionBuilder.addPoint(meteringPoint, FocusMeteringAction.FLAG_AF)
                        if (enableAe) actionBuilder.addPoint(meteringPoint, FocusMeteringAction.FLAG_AE)
                        if (enableAwb) actionBuilder.addPoint(meteringPoint, FocusMeteringAction.FLAG_AWB)

                        // The camera ends the focus and metering action by itself after
                        // autoCancelSeconds.
                        actionBuilder.setAutoCancelDuration(
                            autoCancelSeconds,
                            java.util.concurrent.TimeUnit.SECONDS,
                        )

                        val backgroundFuture =
                            cameraControl.startFocusAndMetering(actionBuilder.build())
                        // The callback runs on the controller's executor once the future
                        // completes.
                        backgroundFuture.addListener(FocusCallback(null, 12), executor)
                    }
                }
            }
        }
    }

}
