package unnamed

/**
 * File type of a path by its extension. The gallery load lists types 31 (JPEG) and 33 (PNG);
 * other extensions give null.
 */
object MimeUtils {
    class FileType(@JvmField val fileType: Int)

    @JvmStatic
    fun getFileType(path: String?): FileType? {
        val ext = path?.substringAfterLast('.', "")?.lowercase() ?: return null
        return when (ext) {
            "jpg", "jpeg" -> FileType(31)
            "png" -> FileType(33)
            else -> null
        }
    }
}
