package com.obmeren.pdf.ui

import android.media.Image
import androidx.camera.core.ImageProxy

/** Frame analysis: quadrilateral detection + overlay update. */
suspend fun CaptureFragment.analyzeFrame(image: Image?, proxy: ImageProxy) {
    // Without a backing image there is nothing to detect, so the frame is just released.
    val media = image ?: run {
        proxy.close()
        return
    }
    val rotation = proxy.imageInfo.rotationDegrees

    val quad = detectQuadrangle(media, rotation)
    adjustView.setPoints(quad[0], quad[1], quad[2], quad[3])
    // Closed only after detection has finished reading the image.
    proxy.close()
}
