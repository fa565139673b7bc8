/*
 * Android helpers for a document app: view visibility and soft-keyboard control, dp conversion,
 * quad checks, unique file names, clipboard, size and title formatting, and file and bitmap
 * storage. saveBitmap and saveRotatedImage both call ensureFile to place a ".nomedia" marker in
 * the target folder, then name the output by the current time in milliseconds. isValidQuad
 * measures its sides with distance. orientationMap is built once, when the file is first loaded,
 * and only saveRotatedImage reads it.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.media.ExifInterface
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.android.absbase.utils.FileUtils
import com.obmeren.pdf.function.pdf.PdfManager

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Maps one EXIF orientation constant to another; saveRotatedImage reads it only for orientation
 * values that its explicit branches do not match.
 */
private val orientationMap = run {
    val statusBarHeight = Resources.getSystem().getDimensionPixelSize(
        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    )

    hashMapOf<Int, Int>(
        ExifInterface.ORIENTATION_ROTATE_270 to ExifInterface.ORIENTATION_UNDEFINED,
        ExifInterface.ORIENTATION_ROTATE_90 to ExifInterface.ORIENTATION_ROTATE_180,
        ExifInterface.ORIENTATION_ROTATE_180 to ExifInterface.ORIENTATION_ROTATE_270,
        ExifInterface.ORIENTATION_UNDEFINED to ExifInterface.ORIENTATION_ROTATE_90
    )
}

fun View.setVisible(v: Boolean) {
    visibility = if (v) View.VISIBLE else View.GONE
}

/**
 * Conversion is left to applyDimension with unit code 1; toInt truncates toward zero, so 1.9
 * becomes 1.
 */
fun dpToPx(dp: Int): Int {
    return applyDimension(1, dp.toFloat()).toInt()
}

fun dpToPxFloat(dp: Float): Float {
    return applyDimension(1, dp)
}

/**
 * The view is made focusable first because requestFocus does nothing on a view that cannot take
 * focus, and the keyboard is then shown for that focused field.
 */
fun EditText.showKeyboard() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

/**
 * Expects at least four corners in order around the shape; fewer than four throws on indexing.
 */
fun Array<Point>.isValidQuad(): Boolean {
    // Equal opposite corners (0 and 2, or 1 and 3) mean the shape has collapsed.
    if (this[0] == this[2] || this[1] == this[3]) {
        return false
    }
    val points = this

    val w1 = distance(points[0], points[1])
    val w2 = distance(points[3], points[2])
    // Opposite sides are averaged; distances are never negative, so w is zero only when both sides
    // have zero length.
    val w = (w1 + w2) / 2

    val h1 = distance(points[0], points[3])
    val h2 = distance(points[1], points[2])
    val h = (h1 + h2) / 2

    if (w <= 0 || h <= 0) {
        return false
    }
    return true
}

/**
 * Euclidean distance computed in Double; for example, (0,0) and (3,4) give 5.0.
 */
fun distance(point1: Point, point2: Point) =
    sqrt(
        (point1.x.toFloat() - point2.x.toFloat()).toDouble().pow(2.0)
                + (point1.y.toFloat() - point2.y.toFloat()).toDouble().pow(2.0)
    )

/**
 * 给定名字和路径，校验是否存在，不存在就用它，存在就在它的后面增加递增的数字
 */
fun uniqueFileName(name: String, dir: String): String {
    try {
        val existedFileNames = hashMapOf<String, Boolean>()
        val dirFile = File(dir)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return name
        }
        // Base names are compared, not full names, so "Doc.pdf" blocks "Doc"; "a.b.pdf" is reduced
        // to "a" by cutting at the first dot.
        dirFile.listFiles()?.forEach {
            // A file name without a dot is taken whole as its base name.
            val fileName = it.name.substringBefore(".")
            existedFileNames[fileName] = true
        }

        var curName = name
        var index = 0
        // For example, with "Doc" and "Doc(1)" already present, the loop tries "Doc(1)" and then
        // returns "Doc(2)"; any exception returns the name unchanged.
        while (existedFileNames[curName] == true) {
            index++
            curName = "$name($index)"
        }
        return curName
    } catch (e: Exception) {
    }
    return name
}

fun Context.copyToClipboard(text: String) {
    // If no clipboard service is returned, nothing is copied; the clip label is fixed as "Label".
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val data = ClipData.newPlainText("Label", text)
    cm?.setPrimaryClip(data)
}

/**
 * Integer division truncates: 1536 falls in 1025..1048576 and gives "1KB", while exactly 1024
 * still prints "1024B", since each upper bound belongs to the smaller unit.
 */
fun formatFileSize(size: Long): String {
    return when {
        size in 0..1024 -> {
            "${size}B"
        }
        size in 1025..1024 * 1024 -> {
            "${size / 1024}KB"
        }
        size in (1024 * 1024 + 1)..(1024 * 1024 * 1024) -> {
            "${size / 1024 / 1024}MB"
        }
        // Long literals keep 1024^3 and 1024^4 from overflowing Int arithmetic.
        size in (1024L * 1024 * 1024 + 1)..(1024L * 1024 * 1024 * 1024) -> {
            "${size / 1024 / 1024 / 1024}GB"
        }
        else -> {
            "${size / 1024 / 1024 / 1024 / 1024}TB"
        }
    }
}

fun newScanTitle(): String {
    val ts = System.currentTimeMillis()
    val stampStr =
        try {
            // Locale.US keeps the digits ASCII, and dots separate the time fields; if formatting
            // throws, the title becomes the prefix followed by a trailing space.
            SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(ts))
        } catch (e: Exception) {
            ""
        }
    return "Scan ${stampStr}"
}

/**
 * Same stamp format and fallback as newScanTitle, with the prefix "OCR".
 */
fun newOcrTitle(): String {
    val ts = System.currentTimeMillis()
    val stampStr =
        try {
            SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(ts))
        } catch (e: Exception) {
            ""
        }
    return "OCR ${stampStr}"
}

fun newOcrWordTitle(): String {
    val ts = System.currentTimeMillis()
    val stampStr =
        try {
            SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(ts))
        } catch (e: Exception) {
            ""
        }
    return "OCR Word ${stampStr}"
}

/**
 * Returns false only when the path is not an existing directory; the result of each individual
 * delete is ignored.
 */
fun deleteRecursively(folder: String, skipCheck: Boolean): Boolean {
    val dir = File(folder)
    // 递归安全校验
    if (!dir.exists() || !dir.isDirectory) {
        return false
    }

    for (file in dir.listFiles().orEmpty()) {
        when {
            file.isFile -> {
                file.delete()
            }
            // Nested folders are always passed true, so they are emptied and then removed.
            file.isDirectory -> deleteRecursively(file.absolutePath, true)
        }
    }

    // With skipCheck false, the top folder itself is kept and only its contents are removed.
    if (skipCheck) {
        dir.delete()
    }
    return true
}

fun EditText.hideKeyboard() {
    if (context == null) return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)

    if (hasFocus()) {
        requestFocus()
        isCursorVisible = false
    }
}

fun Context.hideKeyboardFor(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun ensureFile(path: String, override: Boolean) {
    try {
        // A path with no parent, such as a bare file name, leaves dirPath empty, so nothing is
        // created.
        val dirPath = File(path).parent ?: ""
        if (dirPath.isNotEmpty()) {
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val file = File(path)
            if (file.exists()) {
                // With override, an existing file is replaced by an empty one; without it, the
                // file is left as is; any error is swallowed.
                if (override) {
                    file.delete()
                    file.createNewFile()
                }
            } else {
                file.createNewFile()
            }
        }
    } catch (ignore: Throwable) {
    }
}

fun launchImagePicker(activity: FragmentActivity) {
    val intent = Intent(Intent.ACTION_PICK).apply {
        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }
    // The chosen image comes back to the activity's onActivityResult under request code 10086.
    activity.startActivityForResult(intent, 10086)
}

fun saveBitmapToDefaultDir(image: Bitmap, compressFormat: Bitmap.CompressFormat): String {
    return saveBitmap(image, PdfManager.rootDir, compressFormat)
}

fun saveBitmap(image: Bitmap, dir: String, compressFormat: Bitmap.CompressFormat): String {
    // An empty ".nomedia" file tells Android media scanners to skip this folder.
    val nomedia = dir + File.separator + ".nomedia"
    ensureFile(nomedia, false)

    // The name has no extension, and two saves in the same millisecond get the same path.
    val fileName = System.currentTimeMillis().toString() + ""
    val filePath = dir + File.separator + fileName

    when (compressFormat) {
        Bitmap.CompressFormat.JPEG -> {
            BitmapSaver.saveJpeg(image, filePath)
        }
        Bitmap.CompressFormat.PNG -> {
            // A recycled bitmap cannot be compressed, so the path is returned without a file being
            // written.
            if (image.isRecycled) return filePath

            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }

            try {
                val out = FileOutputStream(file)
                image.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                // Write failures are only logged; the path is still returned to the caller.
                e.printStackTrace()
            }
        }
        else -> {
            // Any format other than JPEG or PNG throws instead of returning a path.
            throw IllegalArgumentException("Only support jpg and png now.")
        }
    }
    return filePath
}

fun ImageView.getImageOffset(): PointF {
    val matrix: Matrix = imageMatrix
    val values = FloatArray(9)
    matrix.getValues(values)
    // Indices 2 and 5 of the 3x3 matrix hold the x and y translation.
    return PointF(values[2], values[5])
}

/**
 * Returns originPath unchanged when rotation yields no bitmap or a recycled one; otherwise returns
 * a new time-named file under PdfManager.rootDir.
 */
fun saveRotatedImage(image: Bitmap?, originPath: String): String {
    var rotatedBitmap: Bitmap =
        BitmapSaver.rotate(image, 90) ?: return originPath

    if (rotatedBitmap.isRecycled) return originPath

    val nomedia: String = PdfManager.rootDir + File.separator + ".nomedia"
    ensureFile(nomedia, false)
    val filePath: String =
        PdfManager.rootDir + File.separator + System.currentTimeMillis().toString()
    // On releases after P, the rotated pixels are re-encoded as JPEG; on older ones the original
    // bytes are copied and only the EXIF orientation tag is changed.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        BitmapSaver.saveJpeg(rotatedBitmap, filePath)
    } else {
        // 拷贝原文件后改写EXIF方向，失败则直接保存旋转后的图片
        try {
            FileUtils.copyFile(originPath, filePath)
            val exifEditor =
                ExifEditor(filePath)
            val exifWriter =
                ExifWriter(exifEditor)

            val oldOrientation: Int =
                exifEditor.getAttributeInt(ExifInterface.ORIENTATION_UNDEFINED, "Orientation")
            // UNDEFINED and NORMAL become ROTATE_90; values no branch matches are looked up in
            // orientationMap, falling back to UNDEFINED.
            val newOrientation = when (oldOrientation) {
                ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> ExifInterface.ORIENTATION_ROTATE_90
                90 -> ExifInterface.ORIENTATION_ROTATE_180
                180 -> ExifInterface.ORIENTATION_ROTATE_270
                270 -> ExifInterface.ORIENTATION_ROTATE_90
                else -> orientationMap[oldOrientation] ?: ExifInterface.ORIENTATION_UNDEFINED
            }

            exifEditor.setAttribute(ExifInterface.TAG_ORIENTATION, newOrientation.toString())
            exifWriter.save()
        } catch (ignore: Throwable) {
            // Any failure while copying or editing EXIF falls back to writing the rotated bitmap
            // at the same path.
            BitmapSaver.saveJpeg(rotatedBitmap, filePath)
        }
    }
    return filePath
}
