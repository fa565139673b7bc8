/*
 * Rebuilds OCR job records from JSON and runs text recognition on a job's image, reporting every
 * outcome through the listener. recognize builds the main image request from the stored path or
 * URI, requires an extra source image, and fills an invalid search box from that extra image's
 * bounds. It then looks for a cached result keyed by the job key and box bounds. On a hit it
 * reports that record; otherwise it sends the decoded bitmap to the ML Kit recognizer. recognize
 * stores its request in image, which applyCornerPoints reads later, so corner mapping only works
 * after recognize has run.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import org.json.JSONArray
import org.json.JSONObject

class TextRecognitionTask :
    ImageSources.ScannerBase() {

    override fun parse(id: Int, mid: String?, data: String?, imagePath: String?, imageUri: String?): OcrResultEvent {
        val event = OcrResultEvent()
        // Malformed data throws out of parse, because only the later optional fields sit inside
        // the try.
        val json = JSONObject(data)
        event.id = json.optInt("iId")
        event.imagePath = json.optString("imagePath", null)
        event.imageUri = json.optString("imageUri", null)
        // optString gives an empty string for a missing key, so the box is parsed only when
        // present, and it must itself be JSON object text.
        json.optString("searchBox")?.let { if (it.isNotEmpty()) CornerBox().apply { fromJson(JSONObject(it)) }.also { b -> event.searchBox = b } }

        event.time = json.optLong("time")
        event.mid = json.optString("mid")
        event.resultFormatText = json.optString("resultformatText")
        event.resizeSettings = json.optInt("resizeSettings")
        event.width = json.optInt("width")
        event.height = json.optInt("height")
        event.compressQuality = json.optInt("compressQuality")

        val blockArray = json.optJSONArray("resultBlocklist")
        // Entries that are not JSON objects are skipped silently.
        blockArray?.let { for (i in 0 until it.length()) it.optJSONObject(i)?.let { item -> event.resultBlockList.add(KeyBlockContainer().apply { fromJson(item) }) } }

        // the remaining fields are optional; parse errors in them are ignored
        try {
            // optJSONArray returns null both when the key is missing and when it holds a non-array
            // value such as a string; opt then tells these cases apart.
            if (blockArray == null) {
                // the block list may also be stored as a string holding a JSON array
                json.opt("resultBlocklist")?.let { JSONArray(it.toString()).let { arr -> for (i in 0 until arr.length()) arr.optJSONObject(i)?.let { item -> event.resultBlockList.add(KeyBlockContainer().apply { fromJson(item) }) } } }
            }
            // Splits on bare commas without trimming, so "en,fr" gives ["en", "fr"] but "en, fr"
            // gives ["en", " fr"].
            json.optString("language_hints")?.let { if (it.isNotEmpty()) event.languageHints = it.split(",") }
            // Missing keys become empty strings here, not null, which is why the check in
            // recognize uses isNullOrEmpty.
            event.extraSrcPath = json.optString("extrasrcpath")
            event.extraSrcUri = json.optString("extrasrcuri")
        } catch (e: Exception) {
        }

        // The caller's arguments replace whatever the JSON held for these four fields, even when
        // the argument is null.
        event.mid = mid
        event.id = id
        event.imagePath = imagePath
        event.imageUri = imageUri
        return event
    }

    @JvmField
    var image: ImageRequest? = null
    @JvmField
    var listener: ImageSources.OcrResultCallback? = null

    override fun recognize(context: Context, event: OcrResultEvent) {
        val scaleMode = scaleModeFor(event.resizeSettings ?: 0, event)

        // The image URI is tried whenever the path is null, cannot be resolved, or resolves to
        // neither a Uri nor a String.
        val request = event.imagePath?.let { path ->
            ImageSources.getImageUri(context, path)?.let { source ->
                when (source) {
                    is Uri -> ImageRequest(context, source, scaleMode)
                    is String -> ImageRequest().apply {
                        // These defaults are overwritten by the real bounds below; for an
                        // undecodable file the bounds become -1 and the bitmap stays null.
                        scaleX = 1.0F
                        scaleY = 1.0F
                        width = 1280
                        height = 1280
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(source, options)
                        width = options.outWidth
                        height = options.outHeight
                        val sampleSize = ImageRequest.calculateSampleSize(options, scaleMode)
                        val outWidth = options.outWidth
                        val outHeight = options.outHeight
                        options.inJustDecodeBounds = false
                        options.inSampleSize = sampleSize
                        // The second decode uses the sample size, and the EXIF rotation is then
                        // applied so the bitmap is upright.
                        var decoded = BitmapFactory.decodeFile(source, options)
                        val rotation = ExifUtils.getRotation(source)
                        if (decoded != null && rotation != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(rotation.toFloat())
                            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                        }
                        if (decoded != null) {
                            // At 90 or 270 degrees, decoded width matches the original height.
                            // Example: a 4000x3000 file sampled by 4 gives 1000x750, and rotating
                            // by 90 gives 750x1000, so scaleX = 750/3000 = 0.25 and scaleY =
                            // 1000/4000 = 0.25.
                            scaleX = decoded.width * 1.0F / (if (rotation % 180 != 0) outHeight else outWidth)
                            scaleY = decoded.height * 1.0F / (if (rotation % 180 != 0) outWidth else outHeight)
                        }
                        bitmap = decoded
                    }
                    else -> null
                }
            }
        } ?: event.imageUri?.let {
            // An empty or unparsable URI, or a failing ImageRequest constructor, yields null.
            try { if (it.isNotEmpty()) ImageRequest(context, Uri.parse(it), scaleMode) else null } catch (e: Exception) { null }
        }

        // Stored before the null check so applyCornerPoints always sees the latest attempt,
        // including a null one.
        this.image = request
        if (request == null) { listener?.onEmpty(); return }

        // Without an extra source nothing is recognized, even when the main image loaded.
        if (event.extraSrcPath.isNullOrEmpty() && event.extraSrcUri.isNullOrEmpty()) { listener?.onEmpty(); return }

        val extraScale = scaleModeFor(event.resizeSettings ?: 0, event)
        val extra = event.extraSrcPath?.let { path ->
            ImageSources.getImageUri(context, path)?.let { source ->
                when (source) {
                    is Uri -> ImageRequest(context, source, extraScale, needResize = false)
                    // only the bounds of the extra image are read
                    is String -> ImageRequest().apply {
                        // Defaults that the bounds read below replace.
                        scaleX = 1.0F
                        scaleY = 1.0F
                        width = 1280
                        height = 1280
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(source, options)
                        width = options.outWidth
                        height = options.outHeight
                    }
                    else -> null
                }
            }
        } ?: event.extraSrcUri?.let {
            try { if (it.isNotEmpty()) ImageRequest(context, Uri.parse(it), extraScale, needResize = false) else null } catch (e: Exception) { null }
        }

        // An invalid box becomes the full extra-image rectangle. Example for 800x600: left
        // (0,600), bottom (800,600), right (800,0), top (0,0).
        if (event.searchBox.isInvalid && extra != null) {
            val b = event.searchBox
            b.leftPoint = Point(0, extra.height)
            b.bottomPoint = Point(extra.width, extra.height)
            b.rightPoint = Point(extra.width, 0)
            b.topPoint = Point(0, 0)
        }

        // The cache hit must match the job key and all four box bounds; rows are ordered by id
        // descending, so the newest match is read.
        if (event.cacheKey().isNotEmpty()) {
            val helper = CacheDbHelper(context)
            val b = event.searchBox
            var cached: OcrResultEvent? = null
            (try { helper.readableDatabase } catch (e: Exception) { null })?.let { database ->
                try {
                    // When no row matches, the first column read throws, the catch swallows it,
                    // and cached stays null.
                    database.use { db ->
                        db.query("text", TextCacheDao.columns, "fmid=? AND tsrl=? AND tsrt=? AND tsrr=? AND tsrb=?", arrayOf(event.cacheKey(), b.left.toString(), b.top.toString(), b.right.toString(), b.bottom.toString()), null, null, "id DESC").use { c ->
                            c.moveToFirst()
                            // Columns are read by position, so TextCacheDao.columns must list id,
                            // key, JSON, path and URI in that order.
                            val id = c.getInt(0); val key = c.getString(1); val cacheJson = c.getString(2); val path = c.getString(3); val cacheUri = c.getString(4)
                            if (cacheJson.isNotEmpty()) cached = parse(id, key, cacheJson, path, cacheUri)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Before reporting a hit, the current image path is written back if it differs; the
            // return skips recognition entirely.
            cached?.let { r ->
                if (r.imagePath != event.imagePath) { r.imagePath = event.imagePath; TextCacheDao.update(context, r) }
                listener?.onRecord(r); return
            }
        }

        // A Uri-based request or a failed decode can leave the bitmap null.
        val bmp = request.bitmap
        if (bmp == null) { listener?.onEmpty(); return }

        // The recognizer rejects a closed client (code 14) and images under 32 pixels on either
        // side (code 3) before scheduling. It reads the job's languages (its hints), English
        // when it has none.
        val mlKitTask = TextRecognition.getClient(TextRecognizerOptions.Builder().setLanguageHints(event.languageHints).build()).process(InputImage.fromBitmap(bmp, 0))
        // A success goes to the handler, which gets this task, the event and the context; a
        // failure only reports onEmpty.
        val mlResult = ResultCallbackHandler(this, event, context)
        mlKitTask.addOnSuccessListener(TaskSuccessListener(0, mlResult)).addOnFailureListener { e ->
            e.message
            listener?.onEmpty()
        }
    }

    /**
     * With a null listener, every outcome is dropped silently.
     */
    override fun setCallback(listener: ImageSources.OcrResultCallback?) { this.listener = listener }

    fun init(context: Context) {
        // constructed for its side effects only
        LanguageOptions(context)
    }

    /**
     * Maps corner points from decoded-bitmap coordinates back to original image coordinates.
     * Example: with scale 0.25, (100,50) becomes (400,200). A zero scale counts as 1. The points
     * fill left, bottom, right and top in array order. Any count other than four, or no prior
     * recognize, leaves the box unchanged.
     */
    fun applyCornerPoints(cornerBox: CornerBox, cornerPoints: Array<Point>?) {
        val image = image ?: return
        if (cornerPoints == null || cornerPoints.isEmpty() || cornerPoints.size != 4) return
        val s = image.scaleX.takeIf { it != 0F } ?: 1F
        val sy = image.scaleY.takeIf { it != 0F } ?: 1F
        cornerBox.leftPoint = Point((cornerPoints[0].x / s).toInt(), (cornerPoints[0].y / sy).toInt())
        cornerBox.bottomPoint = Point((cornerPoints[1].x / s).toInt(), (cornerPoints[1].y / sy).toInt())
        cornerBox.rightPoint = Point((cornerPoints[2].x / s).toInt(), (cornerPoints[2].y / sy).toInt())
        cornerBox.topPoint = Point((cornerPoints[3].x / s).toInt(), (cornerPoints[3].y / sy).toInt())
    }

    companion object {
        @JvmStatic
        fun scaleModeFor(resizeSettings: Int, event: OcrResultEvent): ImageRequest.ScaleMode = when (resizeSettings) {
            2 -> ImageRequest.ScaleMode.MODE_2
            3 -> ImageRequest.ScaleMode.MODE_3
            4 -> ImageRequest.ScaleMode.MODE_4
            5 -> ImageRequest.ScaleMode(event.width, event.height)
            6 -> ImageRequest.ScaleMode.MODE_6
            else -> ImageRequest.ScaleMode.MODE_DEFAULT
        }
    }
}
