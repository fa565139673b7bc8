package com.obmeren.pdf.function.pdf

import android.app.Application
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContextHolder
import unnamed.FileSysEntry
import unnamed.saveBitmap
import unnamed.saveRotatedImage
import java.io.File

/** Two pages, one rotated by the editor's rotate step, saved as the editor saves them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfManagerSaveTest {

    @Test
    fun rotatedPageIsSavedAsPdfAndRecorded() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        File(PdfManager.rootDir).mkdirs()
        val first = saveBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), app.cacheDir.absolutePath + "/a", Bitmap.CompressFormat.JPEG)
        val second = saveBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), app.cacheDir.absolutePath + "/b", Bitmap.CompressFormat.JPEG)
        // the rotate button's image step (rotateBitmapData): the page image turned by 90 degrees
        val rotated = saveRotatedImage(android.graphics.BitmapFactory.decodeFile(second), second)

        val pages = listOf(first, rotated)
        val doc = runBlocking {
            PdfManager.savePdf(-1L, null, PdfManager.PageImages(pages, pages, listOf(first, second), emptyList()), "", "Scan")
        }

        Loader.loadPDF(File(doc.pdfPath)).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            assertEquals(200f, pdf.getPage(0).mediaBox.width)
            assertEquals(100f, pdf.getPage(0).mediaBox.height)
            assertEquals(100f, pdf.getPage(1).mediaBox.width)
            assertEquals(200f, pdf.getPage(1).mediaBox.height)
        }
        val entries = runBlocking(Dispatchers.IO) { AppDatabase.INSTANCE.fileSysDao().listChildren(FileSysEntry.ROOT) }
        val entry = entries.single { it.name == doc.secondName && it.length == doc.lastSaveTime }
        val saved = runBlocking { PdfDataHelper.getOneConfigBeanById(entry.length) }!!
        assertEquals(entry.length, doc.lastSaveTime)
        assertEquals(doc.pdfPath, saved.pdfPath)
        assertTrue(File(saved.configPath).exists())
    }
}
