package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream

/**
 * Saving and turning bitmaps for the document pages.
 */
object BitmapSaver {
    /**
     * Writes image as a JPEG to path, replacing any file there; a recycled bitmap writes nothing.
     */
    @JvmStatic
    fun saveJpeg(image: Bitmap, path: String) {
        if (image.isRecycled) return
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * Returns image turned clockwise by degrees, or null when there is no usable image.
     */
    @JvmStatic
    fun rotate(image: Bitmap?, degrees: Int): Bitmap? {
        if (image == null || image.isRecycled) return null
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
    }
}
