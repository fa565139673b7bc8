/*
 * Launches a file-picking intent that arrives wrapped in an extra, and shows a loading layout
 * while the picker is open. When the result comes back, a background thread resolves the returned
 * URI to a filesystem path where it can, and reads the display name, MIME type and size. It can
 * also copy the content into a directory named by the caller, then passes the bundle to
 * MimeTypes.handler and finishes. onCreate starts the wrapped intent, and onActivityResult reads
 * that same wrapped intent again for its cache options.
 */
package com.android.file.compat.ui

import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.android.file.compat.R
import com.android.file.compat.ThirdPartFileSelectLoadingView

import java.io.File
import java.util.Objects

import unnamed.AppContextHolder
import unnamed.FileIoUtil
import unnamed.CrashReporter
import unnamed.MimeTypes

class FileSelectorJumpActivity : AppCompatActivity(), DialogInterface {

    /**
     * Set only when the default loading layout is inflated, so a custom layout runs with no
     * animator.
     */
    private var loadingView: ThirdPartFileSelectLoadingView? = null
    /**
     * Lazy, so the lookup first happens in onCreate after setContentView, when the view exists.
     */
    private val loadingLayout: ViewGroup by lazy { findViewById(R.id.layout_loading) }

    override fun dismiss() {

    }

    override fun cancel() {

    }

    /**
     * The request code is never checked, so any result is handled the same way. On cancel or empty
     * data the handler still receives an empty bundle and the activity finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read again here because it carries the cache directory and auto-cache flag used further
        // down.
        val originalIntent =
            getIntent().getParcelableExtra<Intent>("ikti_dkfkekf")

        if (AppContextHolder.isDebuggable()) {
            val extras = data?.extras
            extras?.keySet()?.forEach { key ->
                Objects.toString(extras[key])
            }
        }

        //在子线程处理
        Thread {
            // Everything below runs on this worker thread, including the content queries, the file
            // copy, the handler call and finish().
            val resultBundle = Bundle()
            val resultIntent = data
            val uri = resultIntent?.data
            if (resultCode == RESULT_OK && resultIntent != null && uri != null) {
                // The raw URI is stored on every OK result, even when no path can be resolved
                // below.
                resultBundle.putParcelable("rbkd_dkekf", uri)

                // The application context from the holder is used, and !! throws if it was never
                // set.
                val activity = AppContextHolder.appContext!!
                val scheme = uri.scheme
                var filePath: String? = null
                // Document URIs are resolved per provider authority. Any authority not listed here
                // leaves filePath null.
                if (DocumentsContract.isDocumentUri(activity, uri)) {
                    when {
                        "com.android.externalstorage.documents" == uri.authority -> {
                            // For example, docId "primary:Download/a.pdf" splits into type
                            // "primary" and the relative part "Download/a.pdf", which is appended
                            // to the external storage directory.
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":").toTypedArray()
                            val type = split[0]
                            if ("primary".equals(type, ignoreCase = true)) {
                                filePath = Environment.getExternalStorageDirectory()
                                    .toString() + "/" + split[1]
                            } else { //非内置存储
                                // Non-primary volumes take the second entry returned by the hidden
                                // getVolumePaths method. A reflection failure or a single volume
                                // leaves the path null.
                                var secondStoragePath: String? = null
                                try {
                                    val methodGetPath =
                                        StorageManager::class.java.getMethod("getVolumePaths")
                                    methodGetPath.isAccessible = true
                                    val manager =
                                        activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager;
                                    val invoke = methodGetPath.invoke(manager);
                                    // as? yields null if the call returns something other than a
                                    // String array.
                                    val secondStorage = (invoke as? Array<String>)?.let {
                                        if (it.size > 1) {
                                            it[1]
                                        } else {
                                            null
                                        }
                                    }
                                    secondStoragePath = secondStorage

                                } catch (e: Exception) {
                                }
                                // With a second volume of "/storage/sd" and docId
                                // "ABCD:Music/x.mp3", this gives "/storage/sd/Music/x.mp3".
                                filePath = secondStoragePath?.let { "$it/${split[1]}" }
                            }
                        }

                        "com.android.providers.downloads.documents" == uri.authority -> {
                            // Download ids come either as a bare number or in the form
                            // "type:value", and each form is handled by one of the branches below.
                            val id = DocumentsContract.getDocumentId(uri);

                            // A numeric id is appended to the public downloads URI. A non-numeric
                            // id makes toLong throw, the catch swallows it, and filePath stays
                            // null.
                            if (id.isNullOrEmpty() || !id.contains(":")) {
                                try {
                                    val contentUri = Uri.parse("content://downloads/public_downloads")
                                    val downloadUri =
                                        ContentUris.withAppendedId(contentUri, id.toLong());
                                    Objects.toString(downloadUri)
                                    filePath = FileIoUtil.getFilePathFromUri(
                                        activity,
                                        downloadUri,
                                        null,
                                        null
                                    )
                                } catch (e: Exception) {
                                }
                            } else {
                                // For example, "raw:/storage/emulated/0/Download/a.pdf" yields the
                                // absolute path after the prefix. Any other prefix leaves filePath
                                // null.
                                val split = id.split(":")
                                val type = split.getOrNull(0)
                                if ("raw".equals(type, ignoreCase = true)) {
                                    filePath = split.getOrNull(1)
                                }
                            }
                        }

                        "com.android.providers.media.documents" == uri.authority -> { //媒体文件相关
                            // For example, "image:42" selects the images collection and looks up
                            // row _id 42 there.
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":").toTypedArray()
                            val type = split.getOrNull(0)
                            // Types other than video, image and audio give null, which skips the
                            // lookup.
                            val selectionUri: Uri? = when (type) {
                                "video" -> {
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                }

                                "image" -> {
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                }

                                "audio" -> {
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                }

                                else -> {
                                    null
                                }
                            }
                            selectionUri?.let {
                                val selection = "_id=?"
                                val selectionArgs = arrayOf(split[1])
                                filePath = FileIoUtil.getFilePathFromUri(
                                    activity,
                                    selectionUri,
                                    selection,
                                    selectionArgs
                                )
                            }
                        }
                    }
                } else if ("content".equals(scheme, ignoreCase = true)) {
                    // The last path segment is taken as the path for this authority instead of
                    // querying the provider.
                    if ("com.google.android.apps.photos.content" == uri.authority) {  // Return the remote address
                        filePath = uri.lastPathSegment
                    } else {
                        filePath = FileIoUtil.getFilePathFromUri(activity, uri, null, null)
                    }
                } else if ("file".equals(scheme, ignoreCase = true)) {
                    filePath = uri.path
                }

                // Stored even when null, so the receiver must handle a missing path.
                resultBundle.putString("rbksp_dlef", filePath);

                //query file info
                var queryData: List<Map<String, String?>>? = null
                // The null projection returns every column, so the fields below can be read by
                // name.
                var queryConnection: Cursor? = null
                try {
                    queryConnection = activity.contentResolver.query(
                        uri,
                        /*projection*/
                        null,
                                        /*selection*/
                        null,
                                         /*selectionArgs*/
                            null,
                                                /*sortOrder*/
                            null,
                    )
                    // A null cursor counts as zero rows, which leaves queryData null.
                    val count = queryConnection?.count ?: 0
                    queryData = if (queryConnection != null && count > 0) {
                        val list = ArrayList<Map<String, String?>>(count)
                        if (queryConnection.moveToFirst()) {
                            do {
                                // Each row becomes a map from column name to string value.
                                val rowData = (0 until queryConnection.columnCount).
                                    map {
                                    queryConnection.getColumnName(it) to queryConnection.getString(it)
                                }.toMap()
                                list.add(rowData)
                            } while (queryConnection.moveToNext())
                        }
                        list
                    } else {
                        null
                    }

                } catch (e: Exception) {
                    // A failed query is reported and handled as if no metadata were found.
                    CrashReporter.report(e)
                } finally {
                    try {
                        // Closing in finally releases the cursor on both the success and the
                        // exception path.
                        queryConnection?.close()
                    } catch (e: Exception) {

                    }
                }
                // Only the first row is used, and name, type and size are read from it.
                val queryRowData = queryData?.getOrNull(0)
                if (queryRowData != null && queryRowData.isNotEmpty()) {
                    val fileName = queryRowData[OpenableColumns.DISPLAY_NAME]
                    resultBundle.putString("rbkpn_efes", fileName)
                    resultBundle.putString("rbkm_dkef", queryRowData["mime_type"])
                    // A missing or unparsable size is stored as 0.
                    val fileSize = queryRowData[OpenableColumns.SIZE]?.toLongOrNull() ?: 0L
                    resultBundle.putLong("rbkfs_dkef", fileSize)

                    //保存到临时目录转换cache:dirPath + displayName
                    originalIntent?.let {
                        // If the extra is missing, dirPath is empty, which fails the isNotEmpty
                        // check below, so no copy is made.
                        val dirPath = it.getStringExtra("ibkcp_adf") ?: ""
                        val autoCache = it.getBooleanExtra("ibkac_dkef", false)
                        // A copy is attempted when auto-cache is on or no path was resolved. For
                        // example, a null path with name "a.pdf" and dirPath "/data/c" copies the
                        // content to "/data/c/a.pdf".
                        val filePathEmpty =
                            autoCache || filePath.isNullOrEmpty() || filePath!!.isEmpty()
                        val cacheName = fileName
                        if (filePathEmpty && !cacheName.isNullOrEmpty() && cacheName.isNotEmpty() && dirPath.isNotEmpty()) { //尝试获取文件路径
                            val targetFile = File(dirPath, cacheName)
                            // The display name comes from the provider. A name such as "../x"
                            // resolves outside dirPath, and then the copy is skipped.
                            if (isInsideDir(File(dirPath), targetFile)) {
                                val targetFilePath =
                                    targetFile.absolutePath;
                                FileIoUtil.copyUriToFile(activity, uri, targetFilePath)
                                resultBundle.putString("rbktp_dfdf", targetFilePath)
                                // This flag and the copied path are set only on this branch, so
                                // their absence tells the receiver no copy was made.
                                resultBundle.putBoolean("rbkfic_dkef", true)
                            }
                        }
                    }
                }
            }

            // With no handler registered, the bundle is dropped. The activity finishes either way.
            MimeTypes.handler?.invoke(resultBundle)
            finish()
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.tcs_activity_file_selector_jump)

        // Without a wrapped intent there is nothing to launch, so the activity finishes at once.
        val originalIntent =
            getIntent().getParcelableExtra<Intent>("ikti_dkfkekf")
        if (originalIntent != null) {

            //loading 相关

            val loadingLayoutId = originalIntent.getIntExtra(
                "ibkllri_dkfkekfkf",
                R.layout.tcs_layout_loading,
            )
            // The layout id comes from an extra and defaults to tcs_layout_loading.
            val loadingLayoutView =
                LayoutInflater.from(this).inflate(loadingLayoutId, null);
            // Only the default layout is known to contain the animated loading view.
            if (loadingLayoutId == R.layout.tcs_layout_loading) {
                loadingView = loadingLayoutView.findViewById(R.id.select_file_loading_view)
            }
            loadingLayout.addView(loadingLayoutView);
            loadingLayout.visibility = View.VISIBLE;

            loadingView?.let {
                it.visibility = View.VISIBLE;
                it.animator?.start()
            }


            //start
            if (savedInstanceState == null) {
                // Launching only on a fresh start keeps a recreated activity from opening the
                // picker a second time.
                startActivityForResult(originalIntent, 1000)
            }
        } else {
            finish()
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
     * stops "/a/bc" from matching base "/a/b", and also makes a target equal to dir itself return
     * false. Any I/O or security exception returns false.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        return try {
            val base = dir.canonicalFile.path
            target.canonicalFile.path.startsWith(base + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    companion object
}
