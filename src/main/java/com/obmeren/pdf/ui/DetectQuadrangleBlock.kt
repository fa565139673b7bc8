/*
 * Processes one camera frame for edge detection. The YUV frame is converted to an ARGB bitmap with
 * the fragment's shared converter and rotated, and a copy is kept on the fragment as
 * capturedBitmap. Detected corners are stored in fragment.lastPoints, where handlePhotoSaved later
 * reads them, and are also scaled into the caller's points array in view-finder coordinates. The
 * converter's buffers are created lazily on the first frame and reused after that, so every use of
 * them is guarded by a lock on the converter.
 */
package com.obmeren.pdf.ui

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Type
import open.cv.linecutto.LineCuttoDetector
import unnamed.BitmapSaver

class DetectQuadrangleBlock(
    private val image: Image,
    private val fragment: CaptureFragment,
    private val rotation: Int,
    private val points: Array<PointF?>
) {

    suspend fun run() {
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val yuvConverter = fragment.yuvConverter
        // Convert the YUV camera frame into the ARGB bitmap
        synchronized(yuvConverter) {
            // The buffer is built only once, sized from the first frame's crop rectangle; for
            // example, a 640x480 crop at 12 bits per pixel gives 307200 * 12 / 8 = 460800 bytes.
            if (yuvConverter.yuvBuffer == null) {
                yuvConverter.bufferSize = image.cropRect.width() * image.cropRect.height()
                val bpp = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)
                yuvConverter.yuvBuffer = ByteArray(yuvConverter.bufferSize * bpp / 8)
            }
            yuvConverter.fillBuffer(image, yuvConverter.yuvBuffer)
            if (yuvConverter.inputAllocation == null) {
                // The input allocation uses an NV21 YUV element and is sized to the byte length of
                // the buffer.
                val type = Type.Builder(yuvConverter.rs, Element.YUV(yuvConverter.rs))
                    .setYuvFormat(ImageFormat.NV21).create()
                yuvConverter.inputAllocation =
                    Allocation.createSized(yuvConverter.rs, type.element, yuvConverter.yuvBuffer.size)
            }
            if (yuvConverter.outputAllocation == null) {
                // The output allocation takes its size from the first bitmap it sees.
                yuvConverter.outputAllocation = Allocation.createFromBitmap(yuvConverter.rs, bitmap)
            }
            // The steps must run in this order, and inside the lock, because the allocations are
            // shared between frames.
            yuvConverter.inputAllocation.copyFrom(yuvConverter.yuvBuffer)
            yuvConverter.yuvToRgb.setInput(yuvConverter.inputAllocation)
            yuvConverter.yuvToRgb.forEach(yuvConverter.outputAllocation)
            yuvConverter.outputAllocation.copyTo(bitmap)
        }
        // The non-null assertion throws if rotation returns null.
        val decoded = BitmapSaver.rotate(bitmap, rotation)!!
        // A separate copy is kept because decoded is recycled below.
        fragment.capturedBitmap = Bitmap.createBitmap(decoded)
        val ps = LineCuttoDetector.detect(decoded)
        // When detection returns null, lastPoints is left unchanged.
        if (ps != null) {
            val p1: Point? = ps[0]
            val p2: Point? = ps[1]
            val p3: Point? = ps[2]
            val p4: Point? = ps[3]
            if (p1 != null && p2 != null && p3 != null && p4 != null) {
                fragment.lastPoints = ps
                // A quad with p1 on the left edge and p3 within 5 px of the bottom returns early;
                // for example, with a height of 1920, p3.y = 1916 is at least 1915. In that case
                // lastPoints has already been set, but points is not updated.
                if (p1.x == 0 && p3.y >= decoded.height - 5) {
                    return
                }
                val matrix = Matrix()
                // Maps bitmap pixels to view-finder pixels; for example, a view-finder width of
                // 1080 over a bitmap width of 1440 gives s = 0.75, so (400, 800) becomes (300,
                // 600).
                val s: Float = fragment.viewFinder.width * 1f / decoded.width
                matrix.postScale(s, s)
                val temp = FloatArray(2)
                points[0] = mapPoint(matrix, p1, temp)
                points[1] = mapPoint(matrix, p2, temp)
                points[2] = mapPoint(matrix, p3, temp)
                points[3] = mapPoint(matrix, p4, temp)
                decoded.recycle()
            } else {
                // If any corner is null, the stored corners are cleared.
                fragment.lastPoints = null
            }
        }
    }

    companion object {
        /**
         * temp is only the output buffer and is shared across calls; each result is copied into a
         * new PointF.
         */
        fun mapPoint(matrix: Matrix, point: Point, temp: FloatArray): PointF {
            matrix.mapPoints(temp, floatArrayOf(point.x.toFloat(), point.y.toFloat()))
            return PointF(temp[0], temp[1])
        }

    }
}
