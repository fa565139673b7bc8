package com.obmeren.pdf.function.pdf

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContextHolder
import unnamed.TestPages
import java.io.File

/**
 * A saved document's text, as its text and Word exports take it (fetchShareText), once its page has
 * been read by the OCR source.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropInfoTest {

    @Test
    fun documentTextIsTheRecognizedWordsOfItsPages() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        File(PdfManager.rootDir).mkdirs()
        val page = TestPages.page(app.cacheDir, "document-page.png", "SCAN THIS PAGE").path
        val doc = runBlocking {
            PdfManager.savePdf(-1L, null, PdfManager.PageImages(listOf(page), listOf(page), listOf(page), emptyList()), "", "Text")
        }
        // the export's first step (convertPages of pageList) reads each crop page, keyed by its path
        TestPages.recognize(app, File(doc.cropPaths[0].path), doc.cropPaths[0].path)

        val text = doc.joinCropInfo()
        assertTrue(text, text.trim().startsWith("SCAN THIS PAGE"))
    }
}
