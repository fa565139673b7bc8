/*
 * Handles a drag or tap at point (x, y) on the capture screen. It restores the brightness bar's
 * progress without notifying and lays out the focus-light bar's rectangles on the left or right,
 * depending on the room at x. When the point falls outside the bar's touch area, it moves the bar
 * there, plays a shrink animation and starts a camera focus-and-metering action at that point. The
 * CaptureConfig supplies the camera, view finder, focus flags, timeout and executor.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.widget.CameraFocusLightBar
import java.util.concurrent.TimeUnit

class FocusLightDragCallback(
    val fragment: CaptureFragment,
    val brightnessProgress: Float,
    val barConfig: CaptureConfig,
    val mode: Int
) : Function2<Float, Float, Unit> {
    override fun invoke(x: Float, y: Float) {
        (fragment.binding.focusLightBar as CameraFocusLightBar).setBrightnessBarProgressSilent(brightnessProgress)
        
        val bar = fragment.binding.focusLightBar as CameraFocusLightBar
        // The bar flips to the right side when x plus the converted 83 dp passes the screen width,
        // so near the right edge its controls are drawn to the left of the touch point.
        if (DeviceUtils.dpToPxFloat(83f) + x > DisplayMetrics().apply { 
            (AppContextHolder.appContext!!.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(this) 
        }.widthPixels) {
            bar.rightSide = true
        } else {
            bar.rightSide = false
        }

        val cursorRect = bar.cursorRect
        val trackRect = bar.trackRect
        val touchRect = bar.touchRect
        val thumbRect = bar.thumbRect

        // The right layout mirrors the left one. Each rectangle is measured back from bar.width
        // minus 80 dp instead of forward from 80 dp, so in both cases the thumb sits 19 to 20 dp
        // past that line.
        if (bar.rightSide) {
            touchRect.left = 0.0f
            touchRect.right = bar.width - DeviceUtils.dpToPxFloat(80f)
            thumbRect.right = (bar.width - DeviceUtils.dpToPxFloat(80f)) - DeviceUtils.dpToPxFloat(19f)
            thumbRect.left = thumbRect.right - DeviceUtils.dpToPxFloat(1f)
            trackRect.left = thumbRect.left
            trackRect.right = thumbRect.right
            cursorRect.right = (bar.width - DeviceUtils.dpToPxFloat(80f)) - DeviceUtils.dpToPxFloat(8f)
            cursorRect.left = cursorRect.right - DeviceUtils.dpToPxFloat(24f)
            bar.barOffsetX = bar.width - DeviceUtils.dpToPxFloat(80f)
        } else {
            bar.barOffsetX = 0.0f
            touchRect.left = DeviceUtils.dpToPxFloat(80f)
            touchRect.right = touchRect.left + DeviceUtils.dpToPxFloat(8f) + DeviceUtils.dpToPxFloat(24f) + DeviceUtils.dpToPxFloat(48f)
            thumbRect.left = DeviceUtils.dpToPxFloat(80f) + DeviceUtils.dpToPxFloat(19f)
            thumbRect.right = thumbRect.left + DeviceUtils.dpToPxFloat(1f)
            trackRect.left = thumbRect.left
            trackRect.right = thumbRect.right
            cursorRect.left = DeviceUtils.dpToPxFloat(80f) + DeviceUtils.dpToPxFloat(8f)
            cursorRect.right = cursorRect.left + DeviceUtils.dpToPxFloat(24f)
        }

        bar.invalidate()
        
        // The rectangles are in the bar's own coordinates, so the point is shifted by the bar's
        // position; a point inside the touch area leaves the bar position and the focus untouched.
        if (!touchRect.contains(x - bar.x, y - bar.y)) {
            val offsetW = if (bar.rightSide) bar.width - DeviceUtils.dpToPxFloat(42f) else DeviceUtils.dpToPxFloat(42f)
            bar.x = x - offsetW
            
            // Keep the bar vertically inside the visible area
            var newY = y - DeviceUtils.dpToPxFloat(44f)
            val minY = DeviceUtils.dpToPxFloat(29.333334f)
            // The lowest allowed top is the screen height less 140 dp and a third of 80 dp (about
            // 26.7 dp).
            val maxY = DisplayMetrics().apply { (AppContextHolder.appContext!!.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(this) }.heightPixels - DeviceUtils.dpToPxFloat(140f) - DeviceUtils.dpToPxFloat(80f) * 1 / 3.0f
            
            if (newY < minY) newY = minY else if (newY > maxY) newY = maxY
            
            bar.y = newY

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(bar, View.SCALE_X, 1.5f, 1.0f),
                ObjectAnimator.ofFloat(bar, View.SCALE_Y, 1.5f, 1.0f)
            )
            animatorSet.setDuration(300L)
            val animatorListener = FocusAnimatorListener(bar, 0)
            animatorSet.addListener(animatorListener)
            animatorSet.start()

            val cameraControl = barConfig.cameraWrapper?.getCameraControl()
            if (cameraControl != null) {
                (cameraControl as CameraControlImpl).setMode(mode)
            }

            val focusControl = barConfig.cameraWrapper?.getCameraControl()
            if (focusControl != null) {
                val control = focusControl as CameraControlImpl
                control.cancelFocusAndMetering()
                val px = barConfig.viewFinder.width.toFloat()
                val py = barConfig.viewFinder.height.toFloat()
                
                // The touch point is divided by the view finder size, so x 540 and y 960 on a 1080
                // by 1920 view give 0.5 and 0.5.
                val pt = PointF(x / px, y / py)
                val pointX = pt.x
                val pointY = pt.y
                val point = FocusPoint()
                point.normalizedX = pointX
                point.normalizedY = pointY
                point.size = 0.15f
                point.surfaceAspectRatio = null
                // Flags 1, 2 and 4 (AF, AE, AWB) are combined for the enabled modes only.
                var flags = 0
                if (barConfig.afEnabled) flags = flags or 1
                if (barConfig.aeEnabled) flags = flags or 2
                if (barConfig.awbEnabled) flags = flags or 4
                val builder = FocusAction.Builder(point, flags)
                
                val duration = barConfig.autoCancelDuration
                val unit = TimeUnit.SECONDS
                // A duration below one second throws IllegalArgumentException before focusing
                // starts; 3 seconds becomes 3000 ms.
                require(duration >= 1L) { "autoCancelDuration must be at least 1" }
                builder.autoCancelMillis = unit.toMillis(duration)
                
                val future = control.startFocusAndMetering(FocusAction(builder))
                // The result callback runs on the config's executor.
                future.addListener(ActionResultCallback(null, 9), barConfig.executor)
            }
        }
    }
}
