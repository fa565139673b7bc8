package com.obmeren.pdf.function.pdf

import android.graphics.BitmapFactory
import com.obmeren.pdf.function.pdf.converter.FileSysType
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.FileSysEntry
import unnamed.OcrItem

/**
 * Where documents are kept: each document has its own folder under rootDir, holding its config
 * file and its source and crop image folders.
 */
object PdfManager {
    @JvmField
    val rootDir: String = AppContextHolder.appContext!!.filesDir.absolutePath + File.separator + "pdf"

    @JvmField
    val sourceDirName: String = "source"

    @JvmField
    val cropDirName: String = "crop"

    @JvmField
    val configFileName: String = "config.json"

    /** Folder of the crop images not yet in a document (a history item without a folder of its own). */
    @JvmField
    val cropDir: String = rootDir + File.separator + cropDirName

    /** Folder of the handwritten signature images. */
    @JvmField
    val signaturePath: String = rootDir + File.separator + "signature"

    /** Folder of the signature images cut from a page. */
    @JvmField
    val thumbnailDir: String = rootDir + File.separator + "thumbnail"

    /** The folder the editor hands out for its PDF files: the documents' root. */
    val pdfDir: String
        get() = rootDir

    /**
     * The images of the pages being saved, index i in each list being the same page: the edited
     * (cropped/filtered) image, the saved page image (signatures drawn in) that goes into the PDF,
     * the original photo, and the signature images.
     */
    class PageImages(
        val editedPaths: List<String>,
        val savedPagePaths: List<String>,
        val originalPaths: List<String>,
        val signPaths: List<String>
    )

    /**
     * Writes the pages as a PDF and records the document. A new document (recordId -1, no origin
     * config) gets its own folder, a config row and an entry in the documents tree folder
     * [dirPath]; a saved document (origin config given) keeps its folder, row and entry and gets
     * its pages and PDF replaced.
     */
    suspend fun savePdf(
        recordId: Long,
        originConfig: PdfDocument?,
        pages: PageImages,
        dirPath: String,
        fileName: String
    ): PdfDocument = withContext(Dispatchers.IO) {
        val doc = originConfig ?: PdfDocument.Factory.create(fileName)
        doc.sourcePaths.clear()
        doc.sourcePaths.addAll(pages.originalPaths.map { OcrItem().apply { path = it } })
        doc.cropPaths.clear()
        doc.cropPaths.addAll(pages.editedPaths.map { OcrItem().apply { path = it } })
        doc.cropCachePaths.clear()
        doc.cropCachePaths.addAll(pages.savedPagePaths.map { OcrItem().apply { path = it } })
        doc.syncFilterNames()

        writePdf(pages.savedPagePaths, doc.pdfPath)
        File(doc.configPath).writeText(doc.toJson().toString())

        if (originConfig == null) {
            val folder = dirPath.ifEmpty { FileSysEntry.ROOT.name }
            val parent = if (folder == FileSysEntry.ROOT.name) folder else folder.substringAfterLast('/')
            val entry = FileSysEntry(parent, folder, doc.secondName, FileSysType.FILE)
            entry.length = PdfDataHelper.insertPdfBean(doc)
            // As PdfDataHelper hands documents out: lastSaveTime holds the config row id.
            doc.lastSaveTime = entry.length
            AppDatabase.INSTANCE.fileSysDao().insert(entry)
        }
        doc
    }

    /** One page for each image, each page the size of its image. */
    private fun writePdf(imagePaths: List<String>, pdfPath: String) {
        val pdf = android.graphics.pdf.PdfDocument()
        try {
            imagePaths.forEachIndexed { index, path ->
                val bitmap = BitmapFactory.decodeFile(path) ?: return@forEachIndexed
                val page = pdf.startPage(
                    android.graphics.pdf.PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create()
                )
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                pdf.finishPage(page)
                bitmap.recycle()
            }
            File(pdfPath).parentFile?.mkdirs()
            FileOutputStream(pdfPath).use { pdf.writeTo(it) }
        } finally {
            pdf.close()
        }
    }
}
