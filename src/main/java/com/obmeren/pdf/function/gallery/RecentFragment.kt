package com.obmeren.pdf.function.gallery

import unnamed.AppContextHolder
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.absbase.utils.FileUtils
import com.obmeren.pdf.ui.BaseFragment
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppViewModel
import unnamed.GalleryBean
import unnamed.GalleryCache
import unnamed.GalleryItemDecoration
import unnamed.ImageAdapter
import unnamed.ImageSelectListener
import unnamed.MimeUtils
import unnamed.RecentSpanSizeLookup

class RecentFragment : BaseFragment() {

    /**
     * With SupervisorJob, one failing child does not cancel other coroutines started on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val galleryBeans = ArrayList<GalleryBean>()
    private var imageAdapter: ImageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageAdapter =
            ImageAdapter(
                scope,
                (context as? ImageSelectListener),
            )
        val recyclerView = view.findViewById<RecyclerView>(R.id.image_list_view)
        val layoutManager = GridLayoutManager(recyclerView.context, 4).apply {
            spanSizeLookup = RecentSpanSizeLookup(this@RecentFragment)
        }
        recyclerView.layoutManager = layoutManager
        // The decoration is given the same list that line 60 fills later.
        recyclerView.addItemDecoration(GalleryItemDecoration(galleryBeans))
        recyclerView.adapter = imageAdapter

        recyclerView.run {
            scope.launch {
                galleryBeans.addAll(withContext(Dispatchers.IO) {
                    val appContext = AppContextHolder.appContext!!
                    val images = ArrayList<GalleryBean>()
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
                                val bean = GalleryBean()
                                val path = cursor.getString(pathIndex)
                                // Only file types 31 and 33 are listed
                                if (MimeUtils.getFileType(path)?.fileType != 31 &&
                                    MimeUtils.getFileType(path)?.fileType != 33
                                ) {
                                    // In a do-while, continue jumps to the moveToNext() check, so
                                    // skipped rows still advance the cursor.
                                    continue
                                }
                                val date = cursor.getLong(dateIndex)
                                bean.path = path
                                bean.date = date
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
                    val grouped = ArrayList<GalleryBean>()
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
                                header = GalleryBean(date = current.date)
                                header.isHeader = true
                                needYearHeader = false
                            } else {
                                header = null
                            }
                        } else {
                            // When the years differ or an item is null, the header takes next's
                            // date, or 0 when next is null.
                            header = GalleryBean(date = next?.date ?: 0L)
                            header.isHeader = true
                        }
                        // Both sides add 1 to the zero-based month, so this is plain month
                        // equality. Together with the year check, it means the same calendar
                        // month.
                        if (current != null && next != null &&
                            Date(next.date).month + 1 == Date(current.date).month + 1 &&
                            next.year == current.year
                        ) {
                            if (needMonthHeader) {
                                if (header == null) {
                                    header = GalleryBean(date = current.date)
                                }
                                grouped.add(header)
                                needMonthHeader = false
                            }
                        } else {
                            if (header == null) {
                                header = GalleryBean(date = next?.date ?: 0L)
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
                imageAdapter?.run {
                    setData(galleryBeans)
                    notifyDataSetChanged()
                }
            }
        }
        // Observing with viewLifecycleOwner ties the observer to the view, not to the fragment.
        AppViewModel.Holder.instance.liveData("miomoienr_aunf").observe(viewLifecycleOwner) {
            if (it) {
                imageAdapter?.run {
                    // A non-null payload is passed to onBindViewHolder in its payloads list, which
                    // lets the adapter rebind items partially.
                    notifyItemRangeChanged(0, itemCount, Any())
                }
            }
        }
    }

}
