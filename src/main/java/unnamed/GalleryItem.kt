package unnamed

import java.util.Date

/**
 * One row of the recent-images grid: an image (path set) or a date header (empty path, isHeader).
 */
class GalleryItem(@JvmField var timestamp: Long = 0L) {
    @JvmField
    var path: String? = ""
    @JvmField
    var selected: Boolean = false
    @JvmField
    var isHeader: Boolean = false
    @JvmField
    var showCount: Boolean = false
    var pageCount: Int = 0

    // Date.year counts from 1900; the callers only compare years with each other.
    val year: Int
        get() = Date(timestamp).year
}
