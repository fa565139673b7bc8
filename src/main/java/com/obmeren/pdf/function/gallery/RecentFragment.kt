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
import unnamed.GalleryItem
import unnamed.GalleryStore
import unnamed.MimeUtils

/**
 * The data load RecentFragment launches from onViewCreated and again after the permission grant.
 */
suspend fun RecentFragment.initData() {
    withContext(Dispatchers.Main) {
        val loaded = withContext(Dispatchers.IO) {
            val appContext = AppContextHolder.appContext!!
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
                        bean.timestamp = timestamp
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
            GalleryStore.items = images

            // Group the images by date: a header carrying the image's date goes before the
            // first image of each calendar month, then the images of that month follow.
            val grouped = ArrayList<GalleryItem>()
            for (index in images.indices) {
                val current = images[index]
                val previous = images.getOrNull(index - 1)
                // Date uses a zero-based month; together with the year check this is the same
                // calendar month.
                if (previous == null ||
                    Date(previous.timestamp).month != Date(current.timestamp).month ||
                    previous.year != current.year
                ) {
                    val header = GalleryItem(timestamp = current.timestamp)
                    header.isHeader = true
                    grouped.add(header)
                }
                grouped.add(current)
            }
            GalleryStore.items = grouped
            return@withContext grouped
        }
        // The load runs again after the permission grant, so it replaces the list rather than
        // adding a second copy.
        selectedItems.clear()
        selectedItems.addAll(loaded)
        // This runs on Main after withContext returns, so the adapter is only updated on
        // the main thread.
        adapter?.run {
            setData(selectedItems)
            notifyDataSetChanged()
        }
    }
}
