package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * An image prepared for text recognition: its file size (width, height), the decoded and
 * down-sampled bitmap, and the ratio of bitmap size to file size (scaleX, scaleY), used to map
 * recognized boxes back to the file.
 */
class ImageRequest() {
    @JvmField var scaleX = 1.0F
    @JvmField var scaleY = 1.0F
    @JvmField var width = 1280
    @JvmField var height = 1280
    @JvmField var bitmap: Bitmap? = null

    /**
     * Reads the image behind [uri]. With [needResize] it is decoded, down-sampled to about the
     * size [scaleMode] asks for; otherwise only its size is read.
     */
    constructor(context: Context, uri: Uri, scaleMode: ScaleMode, needResize: Boolean = true) : this() {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        width = options.outWidth
        height = options.outHeight
        if (!needResize) return
        options.inJustDecodeBounds = false
        options.inSampleSize = calculateSampleSize(options, scaleMode)
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return
        scaleX = decoded.width * 1.0F / width
        scaleY = decoded.height * 1.0F / height
        bitmap = decoded
    }

    /** Target size of the decoded bitmap. */
    class ScaleMode(@JvmField val width: Int, @JvmField val height: Int) {
        companion object {
            // The sizes of the numbered settings are not known from the code; these keep the
            // 1280 default and step down or up from it.
            @JvmField val MODE_DEFAULT = ScaleMode(1280, 1280)
            @JvmField val MODE_2 = ScaleMode(640, 640)
            @JvmField val MODE_3 = ScaleMode(960, 960)
            @JvmField val MODE_4 = ScaleMode(1920, 1920)
            @JvmField val MODE_6 = ScaleMode(2560, 2560)
        }
    }

    companion object {
        /**
         * Largest power of two that keeps both sides of the sampled image at least the target
         * size; 1 when the image is already smaller.
         */
        @JvmStatic
        fun calculateSampleSize(options: BitmapFactory.Options, scaleMode: ScaleMode): Int {
            var sampleSize = 1
            val halfWidth = options.outWidth / 2
            val halfHeight = options.outHeight / 2
            while (scaleMode.width > 0 && scaleMode.height > 0 && halfWidth / sampleSize >= scaleMode.width && halfHeight / sampleSize >= scaleMode.height) {
                sampleSize *= 2
            }
            return sampleSize
        }
    }
}
