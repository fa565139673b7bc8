/*
 * Runs after a photo has been written to filePath. For an auto-shot that has a captured bitmap and
 * detected corners, it reloads the file at full size on the IO dispatcher, scales the corners to
 * that size, crops, and overwrites the file as a JPEG. It then records the path and updates the
 * UI: mode 2 opens an editor, while other modes schedule message 101 and show a thumbnail. The
 * handler depends on capturedBitmap and lastPoints having been set by DetectQuadrangleBlock.
 */
package com.obmeren.pdf.ui

import com.bumptech.glide.Glide
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import unnamed.DeviceUtils
import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import kotlin.math.min
import kotlinx.coroutines.withContext
import open.cv.linecutto.LineCuttoDetector
import pdf.document.scanner.pro.R
import unnamed.BitmapSaver
import unnamed.ResourceUtils

suspend fun CaptureFragment.handlePhotoSaved(filePath: String) {
    val capturedBitmap: Bitmap? = capturedBitmap
    val lastPoints2: Array<Point?>? = lastPoints

    if (autoShotTriggered && capturedBitmap != null && lastPoints2 != null) {
        // The flag is cleared first, so the crop runs only once per trigger.
        autoShotTriggered = false

        withContext(Dispatchers.IO) {
            val requestBuilder = Glide.with(this@handlePhotoSaved).asBitmap().load(filePath)

            // Int.MIN_VALUE requests the original size; get() blocks, which is why this runs on
            // IO, and a null result skips the crop.
            val resource = requestBuilder
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get() ?: return@withContext

            // Scale the preview-space corners up to the size of the saved photo
            val scale = min(resource.width, resource.height).toFloat() /
                min(capturedBitmap.width, capturedBitmap.height)
            // For example, a saved photo of 3000x4000 with a captured bitmap of 1080x1440 gives a
            // scale of about 2.78, so (100, 200) becomes (277, 555) after truncation.
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            for (i in lastPoints2.indices) {
                val point = lastPoints2[i]
                if (point != null) {
                    val coords = floatArrayOf(point.x.toFloat(), point.y.toFloat())
                    matrix.mapPoints(coords)
                    // Corners are replaced in place; null entries stay null.
                    lastPoints2[i] = Point(coords[0].toInt(), coords[1].toInt())
                }
            }

            // The cropped image overwrites the original file at the same path.
            BitmapSaver.saveJpeg(LineCuttoDetector.crop(resource, lastPoints2), filePath)
        }
    }

    // This part runs whether or not the crop took place.
    adjustView.available = true
    capturedPaths.add(filePath)
    loadingView?.hide()

    when (CaptureFragment.captureMode) {
        2 -> {
            if (HistoryItemFragment2.fromAiScanJump) {
                jumpToEditNewest()
            } else {
                openNewEditor()
            }
        }
        else -> {
            // A missing context or album button ends the handler at this point.
            sendDelayedMessage(101, 15000L)
            val ctx = context ?: return
            val ivAlbum = btnAlbum ?: return
            // Shrinks the album container to 30 dp with 1 dp of padding on a round white
            // background.
            albumContainer?.run {
                val lp = layoutParams
                lp.width = DeviceUtils.dpToPx(30f)
                lp.height = DeviceUtils.dpToPx(30f)
                layoutParams = lp
                val padding = DeviceUtils.dpToPx(1f)
                setPadding(padding, padding, padding, padding)
                background = ResourceUtils.getDrawable(R.drawable.bg_round_white)
            }
            // The thumbnail's downsample and transform options (ImageOptions) exist nowhere.
            Glide.with(ctx)
                .load(filePath)
                .into(ivAlbum)
        }
    }

    // Only mode 2 clears the paths; in other modes they keep accumulating.
    if (CaptureFragment.captureMode == 2) {
        capturedPaths.clear()
    }
}
