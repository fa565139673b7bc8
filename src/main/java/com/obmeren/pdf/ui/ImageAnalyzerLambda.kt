/*
 * Runs once per camera frame. With auto shot off, it sets the outline to idle and closes the frame
 * at once. With auto shot on, it stores the frame's mean luma in frameCounter and hands the frame
 * to analyzeFrame in a coroutine.
 */
package com.obmeren.pdf.ui

import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Image analyzer: when auto shot is on, compute the average brightness and launch quadrilateral detection. */
internal class ImageAnalyzerLambda(private val fragment: CaptureFragment) : (ImageProxy) -> Unit {
    override fun invoke(proxy: ImageProxy) {
        val autoMode = fragment.btnAutoShot?.isSelected ?: false

        if (!autoMode) {
            fragment.adjustView.resetToIdle()
            proxy.close()
            return
        }

        fragment.postMessageNow(102)

        val image = proxy.image
        val yBuffer = proxy.planes[0].buffer
        yBuffer.rewind()
        val yData = ByteArray(yBuffer.remaining())
        yBuffer.get(yData)
        // Masking with 0xFF reads each signed byte as 0..255, so -1 becomes 255.
        val avgY = yData.map { it.toInt() and 0xFF }.average()
        fragment.frameCounter = avgY.toInt()

        // The proxy stays open here because analyzeFrame closes it when detection ends.
        fragment.lifecycleScope.launch { fragment.analyzeFrame(image, proxy) }
    }
}
