package com.obmeren.pdf.function.config

import android.app.Application
import android.graphics.Bitmap
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.FileSysEntry
import unnamed.SharedPrefsManager
import unnamed.saveBitmap
import java.io.File

/** The start-up migration: a saved PDF that has no entry in the document list gets one, once. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataConfigTest {

    @Test
    fun savedPdfWithoutListEntryIsListedAtStart() {
        val app: Application = RuntimeEnvironment.getApplication()
        // as the application starts, in a new process: attachBaseContext, then onCreate
        startAsNewProcess()
        // The start-up has already run the migration on an empty install; this test is an install
        // from before the document list, whose migration has not run yet.
        await("the start-up migration") { SharedPrefsManager.getBoolean2("sivnwi_inavoold", false).takeIf { it } }
        SharedPrefsManager.putBoolean2("sivnwi_inavoold", false)
        File(PdfManager.rootDir).mkdirs()
        val page = saveBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), app.cacheDir.absolutePath + "/a", Bitmap.CompressFormat.JPEG)
        val doc = runBlocking {
            PdfManager.savePdf(-1L, null, PdfManager.PageImages(listOf(page), listOf(page), listOf(page), emptyList()), "", "Scan")
        }
        val dao = AppDatabase.INSTANCE.fileSysDao()
        // an install from before the document list: the PDF is recorded, but not listed
        runBlocking(Dispatchers.IO) { dao.listChildren(FileSysEntry.ROOT).forEach { dao.delete(it) } }

        DataConfig.initOldData()
        val deadline = System.currentTimeMillis() + 10_000
        while (!SharedPrefsManager.getBoolean2("sivnwi_inavoold", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        assertTrue(SharedPrefsManager.getBoolean2("sivnwi_inavoold", false))
        val entries = runBlocking(Dispatchers.IO) { dao.listChildren(FileSysEntry.ROOT) }
        assertEquals(listOf(doc.secondName), entries.map { it.name })
        assertEquals(doc.lastSaveTime, entries.single().length)
    }
}
