/*
 * Collects Android sharing, gallery, print and app-launch helpers for generated documents in one
 * stateless singleton. Each share method turns a path into a content Uri through getUriForFile,
 * wraps an ACTION_SEND intent in a chooser and passes it to startActivitySafely, so a missing
 * target app is only logged. genCover2Save runs on the IO dispatcher, renders the first PDF page
 * to a JPEG in the external cache and writes that path back onto the ExportResult it received.
 * openReaderApp either launches an installed package or opens its store listing with tracking
 * parameters, and PdfPrintAdapter streams an existing PDF file to the print framework.
 */
package com.obmeren.pdf.function

import kotlinx.coroutines.Dispatchers
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.obmeren.pdf.function.pdf.PdfDocument
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AnalyticsLogger
import unnamed.AppContextHolder
import unnamed.CrashReporter
import unnamed.ExportResult
import unnamed.LinkOpener
import unnamed.ResourceUtils.getString
import unnamed.normalize

object PdfOperationHelper {
    /**
     * 方法描述：返回一个FileProvider类型的Uri
     */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri {
        // The authority is the package name plus ".fileprovider", so a provider with exactly that
        // authority must be declared; FileProvider throws IllegalArgumentException for a file
        // outside its configured paths.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)!!
    }

    /**
     * 分享PDF
     * @param context context
     * @param pdfPath pdf地址
     */
    @JvmStatic
    fun sharePdfByEmail(context: Context, pdfPath: String) {
        // Builds the same intent as sharePdf; only the chooser title resource differs.
        val file = File(pdfPath)
        val uri = getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        val chooserIntent = Intent.createChooser(intent, getString(R.string.pdf_operation_email_to))
        startActivitySafely(context, chooserIntent)
    }

    /**
     * Converts every path to a content Uri and sends them together with ACTION_SEND_MULTIPLE under
     * the wildcard image type; an empty vararg still opens the chooser with an empty list.
     */
    @JvmStatic
    fun shareImages(context: Context, vararg images: String) {
        val imageUris = ArrayList<Uri?>()
        for (s in images) {
            imageUris.add(getUriForFile(context, File(s)))
        }

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "image/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
        val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.pdf_operation_share_to))
        startActivitySafely(context, chooserIntent)
    }

    /**
     * Must be called from a coroutine; the work moves to Dispatchers.IO, and the result is only
     * visible through exportResult.coverPath after the call resumes.
     */
    @JvmStatic
    suspend fun genCover2Save(exportResult: ExportResult) = withContext(Dispatchers.IO) {
        val docItemInfo = exportResult
        val pdfPath = docItemInfo.filePath ?: return@withContext
        // Returns from the whole function, leaving coverPath unset, when the PDF path is missing or page 0 can't be rendered. The renderer and page opened here are
        // closed once the page has been rendered.
        var pdfBmp = (if (pdfPath.isNullOrEmpty()) null else try {
            val renderer =
                PdfRenderer(ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_WRITE))
            try {
                renderer.openPage(0)?.run {
                    try {
                        val w = 300
                        // Width is fixed at 300 px and height keeps the page's aspect ratio, e.g.
                        // a 600x800 page gives 300 / 0.75 = 400, so a 300x400 bitmap.
                        val h = (w / (width.toFloat() / height)).toInt()
                        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        // Painting white first means areas the page leaves unpainted come out
                        // white rather than transparent, which matters because the bitmap is later
                        // saved as JPEG with no alpha channel.
                        Canvas(bmp).drawColor(Color.WHITE)
                        render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bmp
                    } finally {
                        close()
                    }
                }
            } finally {
                renderer.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }) ?: return@withContext

        var coverPath: String?
        val context = AppContextHolder.appContext!!
        context.externalCacheDir.run {
            val parent = this?.absolutePath
            // The file name is the current time to the second in a fixed US-locale pattern, passed
            // through normalize; if formatting throws, normalize gets the empty fallback instead.
            val date = System.currentTimeMillis().run {
                var formatName = ""
                try {
                    formatName = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(Date(this))
                } catch (ex: Exception) {
                }
                normalize(formatName)
            }
            // The name has no extension, and covers sit under a "covers" folder inside the
            // external cache directory.
            coverPath = "$parent${File.separator}covers${File.separator}${date}"
        }

        if (!coverPath.isNullOrEmpty()) {
            val outFile = File(coverPath!!)
            // Covers made within the same second map to the same path, so an existing file is
            // deleted and replaced; otherwise the covers folder is created on first use.
            if (!outFile.exists()) {
                outFile.parentFile?.mkdirs()
            } else {
                outFile.delete()
            }

            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(outFile)
                // Quality 100 is the highest JPEG setting; IOExceptions from opening or writing
                // the stream are swallowed here and in the close below.
                pdfBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream!!.flush()
            } catch (ex: IOException) {
            } finally {
                try {
                    outputStream?.close()
                } catch (ex: IOException) {
                }
            }
        }
        // Written back even when the JPEG write above failed, as long as rendering succeeded.
        docItemInfo.coverPath = coverPath
    }

    @JvmStatic
    fun shareDocx(context: Context, docxPath: String) {
        val file = File(docxPath)
        val uri = getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        val chooserIntent = Intent.createChooser(intent, getString(R.string.pdf_operation_share_to))
        startActivitySafely(context, chooserIntent)
    }

    /**
     * Only ActivityNotFoundException is caught and printed; any other exception from startActivity
     * still reaches the caller.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun sharePdf(context: Context, pdfPath: String) {
        val file = File(pdfPath)
        val uri = getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        val chooserIntent = Intent.createChooser(intent, getString(R.string.pdf_operation_share_to))
        startActivitySafely(context, chooserIntent)
    }

    @JvmStatic
    fun getMediaStoreUri(context: Context?, path: String): Comparable<*>? {
        if (context == null) {
            return null
        }
        // Looks up the image whose DATA column equals the given path, asking only for its _ID.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(path),
            null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            val baseUri = Uri.parse("content://media/external/images/media")
            val uri = Uri.withAppendedPath(baseUri, "" + cursor.getInt(idIndex))
            cursor.close()
            uri
        } else if (File(path).exists() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path
        } else {
            null
        }
    }

    @JvmStatic
    fun shareText(context: Context, textPath: String) {
        val file = File(textPath)
        val uri = getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivitySafely(context, Intent.createChooser(intent, getString(R.string.pdf_operation_share_to)))
    }

    @JvmStatic
    fun insertImagesIntoGallery(context: Context, bitmapsPath: ArrayList<String>): Boolean {
        // Stays null until the first insert; once an insert fails the result remains false
        var result: Boolean? = null
        val iterator = bitmapsPath.iterator()
        while (true) {
            var imageUrl: String?
            while (iterator.hasNext()) {
                val item = iterator.next()
                try {
                    imageUrl = MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        item,
                        File(item).name,
                        null
                    )
                    if (!imageUrl.isNullOrEmpty()) {
                        val uri = Uri.parse(imageUrl)
                        val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                        context.sendBroadcast(scannerIntent)
                    }
                    // Once any insert returns no Uri the result is locked to false, so true means
                    // every insert that did not throw returned a Uri.
                    if (result != false) {
                        result = !imageUrl.isNullOrEmpty()
                    }
                } catch (e: Exception) {
                    // A thrown exception leaves result untouched, so if every insert throws the
                    // method returns false through the null fallback below.
                    e.printStackTrace()
                }
            }
            return result ?: false
        }
    }

    @JvmOverloads
    @JvmStatic
    fun openReaderApp(pdf: PdfDocument? = null, pkgName: String = "pdf.document.reader", source: String?) {
        val context = AppContextHolder.appContext!!
        if (LinkOpener.isPackageInstalled(context, pkgName)) {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val launcherIntent = packageManager.getLaunchIntentForPackage(pkgName)
                if (launcherIntent != null) {
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // Without a pdf the target app is just launched, with no file extras.
                    pdf?.let {
                        launcherIntent.putExtra("scanner_file_path", it.pdfPath)
                        launcherIntent.putExtra("scanner_file_name", it.secondName)
                    }
                    AppContextHolder.appContext!!.startActivity(launcherIntent)
                }
            }
        } else {
            val fromName = AppContextHolder.getAppPackageName()
            AppContextHolder.initAppContext()

            var versionName = "unknown"
            try {
                // Reads this app's own versionName for the referrer; any failure leaves "unknown".
                val packageInfo = AppContextHolder.appContext!!.packageManager
                    .getPackageInfo(AppContextHolder.appContext!!.packageName, PackageManager.GET_ACTIVITIES)
                if (packageInfo != null) {
                    versionName = "${packageInfo.versionName}"
                }
            } catch (e: Exception) {
            }

            val data = mapOf(
                "vn" to versionName,
                "vc" to AppContextHolder.getVersionCode()
            )

            // A LinkedHashMap keeps the query order fixed: utm_source, utm_medium, utm_campaign,
            // then vn and vc; a null source becomes the text "null" when joined.
            val basicParamsList = linkedMapOf(
                "utm_source" to fromName,
                "utm_medium" to fromName,
                "utm_campaign" to source
            ).apply {
                data.forEach { (k, v) ->
                    put(k, v.toString())
                }
            }

            val utmParams = basicParamsList.map { (k, v) -> "$k=$v" }.joinToString("&")
            val referrer = try {
                // Encodes the whole query so it fits in one referrer value, e.g.
                // "utm_source=a&vn=1" becomes "utm_source%3Da%26vn%3D1".
                URLEncoder.encode(utmParams, "utf-8")
            } catch (ex: Exception) {
                CrashReporter.report(ex)
                // Fallback if encoding throws: hand-builds the same %3D and %26 separators but
                // leaves the keys and values unencoded.
                basicParamsList.map { (k, v) -> "$k%3D$v" }.joinToString("%26")
            }

            val utmReferrer = "referrer=${referrer}"
            val context = AppContextHolder.appContext!!
            val marketPair: Pair<String, String?> = when {
                !LinkOpener.isPackageInstalled(context, "com.android.vending") ->
                    "https://play.google.com/store/apps/" to null

                else -> "market://" to "com.android.vending"
            }

            val marketPath = marketPair.first
            val pkg = marketPair.second
            val url = marketPath + "details?id=${pkgName}&${utmReferrer}"
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                this.data = Uri.parse(url)
            }
            if (pkg != null && pkg.isNotEmpty()) {
                intent.setPackage(pkg)
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context, not
            // an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            try {
                AppContextHolder.appContext!!.startActivity(intent)
            } catch (e: Throwable) {
                CrashReporter.report(e)
            }
            // Maps the target package to the analytics prefix, so the default reader package logs
            // "jump_to_reader_entrance"; unknown packages also fall into "reader".
            val prefix = when (pkgName) {
                "horoscope.pro" -> "horoscope"
                "com.kooky" -> "kooky"
                "com.aiscan" -> "aiscan"
                else -> "reader"
            }

            // Logged only in the store branch, after the start attempt, even when that attempt
            // threw and was reported.
            AnalyticsLogger.logEvent("jump_to_${prefix}_entrance", "click", source)
        }
    }

    /**
     * Prints an already generated PDF file; the print framework calls onLayout first, then onWrite
     * with a destination descriptor.
     */
    class PdfPrintAdapter(private val documentName: String?, private val filePath: String) :
        PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            if (cancellationSignal.isCanceled) {
                callback.onLayoutCancelled()
                return
            }
            // No page count is set, so the framework treats it as unknown; a null name becomes an
            // empty string.
            val info =
                PrintDocumentInfo.Builder(documentName ?: "").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()
            // Passing true reports the layout as changed every time, so the framework always asks
            // for a fresh write.
            callback.onLayoutFinished(info, true)
        }

        override fun onWrite(
            pages: Array<PageRange>?,
            destination: ParcelFileDescriptor,
            signal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            var inStream: FileInputStream? = null
            var outStream: FileOutputStream? = null
            try {
                inStream = FileInputStream(filePath)
                outStream = FileOutputStream(destination.fileDescriptor)
                val buffer = ByteArray(1024)
                var len = -1
                // Copies the file in 1 KiB chunks until read returns -1 at end of file; the bytes
                // are passed on unchanged.
                while (inStream.read(buffer).also { len = it } > 0) {
                    outStream.write(buffer, 0, len)
                }
                // Reports ALL_PAGES whatever ranges were requested, because the complete file was
                // copied.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onWriteFailed(e.message)
            } finally {
                try {
                    // The output is closed before the input, and a close failure on one is printed
                    // without stopping the other.
                    outStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    inStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
