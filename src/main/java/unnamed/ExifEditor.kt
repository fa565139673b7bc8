package unnamed

import android.media.ExifInterface

/**
 * Reads and sets EXIF tags of the image file at path; ExifWriter writes them back.
 */
class ExifEditor(path: String) {
    val exif = ExifInterface(path)

    fun getAttributeInt(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)

    fun setAttribute(tag: String, value: String) {
        exif.setAttribute(tag, value)
    }
}

/**
 * Saves the tags set on an ExifEditor into its file.
 */
class ExifWriter(private val editor: ExifEditor) {
    fun save() {
        editor.exif.saveAttributes()
    }
}
