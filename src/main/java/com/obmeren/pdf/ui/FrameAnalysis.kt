package com.obmeren.pdf.ui

import android.graphics.PointF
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
    // Corners not found stay at the origin, which puts the outline back to idle.
    adjustView.animatePoints(quad[0] ?: PointF(), quad[1] ?: PointF(), quad[2] ?: PointF(), quad[3] ?: PointF())
    // Closed only after detection has finished reading the image.
    proxy.close()
}
