package com.obmeren.pdf.function.gallery

import unnamed.AppContextHolder
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.android.absbase.utils.FileUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppContext
import unnamed.GalleryItem
import unnamed.GalleryBean
import unnamed.GalleryCache
import unnamed.MimeUtils

/**
 * The data load RecentFragment launches from onViewCreated and again after the permission grant.
 */
suspend fun RecentFragment.initData() {
    withContext(Dispatchers.Main) {
        selectedItems.addAll(withContext(Dispatchers.IO) {
            val appContext = AppContext.context!!
            val images = ArrayList<GalleryItem>()
            var cursor: Cursor? = null
            try {
                val resolver = appContext.contentResolver
                // No folder filter: all images are queried
                val folder: String? = null
                cursor = if (TextUtils.isEmpty(folder)) {
                    // Newest first; rows with the same date taken are ordered by _id, so
                    // the order is repeatable between queries.
                    resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf("_id", "_data", "datetaken", "orientation"),
                        null,
                        null,
                        "datetaken DESC, _id ASC"
                    )
                } else {
                    resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf("_id", "_data", "datetaken", "orientation"),
                        "_data like ? ",
                        arrayOf("$folder${File.separator}%"),
                        "datetaken DESC, _id ASC"
                    )
                }
                // An empty result or a null cursor leaves images empty, so no headers are
                // built either.
                if (cursor != null && cursor.moveToFirst()) {
                    val pathIndex = cursor.getColumnIndex("_data")
                    val dateIndex = cursor.getColumnIndex("datetaken")
                    do {
                        val bean = GalleryItem()
                        val path = cursor.getString(pathIndex)
                        // Only file types 31 and 33 are listed
                        if (MimeUtils.getFileType(path)?.fileType != 31 &&
                            MimeUtils.getFileType(path)?.fileType != 33
                        ) {
                            // In a do-while, continue jumps to the moveToNext() check, so
                            // skipped rows still advance the cursor.
                            continue
                        }
                        val timestamp = cursor.getLong(dateIndex)
                        bean.path = path
                        bean.timestamp = date
                        // MediaStore can list paths that no longer exist on disk; those
                        // rows are dropped.
                        if (FileUtils.isFileExists(path)) {
                            images.add(bean)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Throwable) {
                // Any failure is swallowed here. Images keeps whatever was read before it,
                // and the cursor is still closed in finally.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // Holds the flat list only until the grouped list replaces it below.
            GalleryCache.beans = images

            // Group the images by date, inserting header beans between the groups
            val grouped = ArrayList<GalleryItem>()
            var needYearHeader = true
            var needMonthHeader = true
            // The index stops at size - 2 so every current has a next. A list of zero or
            // one image gives an empty range.
            for (index in 0..images.size - 2) {
                val current = images.getOrNull(index)
                val next = images.getOrNull(index + 1)
                var header: GalleryBean?
                if (current != null && next != null && next.year == current.year) {
                    if (needYearHeader) {
                        header = GalleryItem(timestamp = current.timestamp)
                        header.isHeader = true
                        needYearHeader = false
                    } else {
                        header = null
                    }
                } else {
                    // When the years differ or an item is null, the header takes next's
                    // date, or 0 when next is null.
                    header = GalleryItem(timestamp = next?.timestamp ?: 0L)
                    header.isHeader = true
                }
                // Both sides add 1 to the zero-based month, so this is plain month
                // equality. Together with the year check, it means the same calendar
                // month.
                if (current != null && next != null &&
                    Date(next.timestamp).month + 1 == Date(current.timestamp).month + 1 &&
                    next.year == current.year
                ) {
                    if (needMonthHeader) {
                        if (header == null) {
                            header = GalleryItem(timestamp = current.timestamp)
                        }
                        grouped.add(header)
                        needMonthHeader = false
                    }
                } else {
                    if (header == null) {
                        header = GalleryItem(timestamp = next?.timestamp ?: 0L)
                    }
                    grouped.add(header)
                }
                if (current != null) {
                    grouped.add(current)
                }
            }
            GalleryCache.beans = grouped
            return@withContext grouped
        })
        // This runs on Main after withContext returns, so the adapter is only updated on
        // the main thread.
        adapter?.run {
            setData(selectedItems)
            notifyDataSetChanged()
        }
    }
}
