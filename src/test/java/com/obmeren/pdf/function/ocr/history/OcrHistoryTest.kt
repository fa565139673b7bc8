package com.obmeren.pdf.function.ocr.history

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.obmeren.pdf.function.history.HistoryDataModel
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.FileSysEntry
import unnamed.ImageItem
import unnamed.OCRResultViewModel
import unnamed.TestPages
import java.io.File

/**
 * A recognized page saved from the result screen's model becomes an OCR document: the documents
 * list shows it, and the OCR reader reopens its text file with the page's words.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrHistoryTest {
    @Test
    fun aSavedOcrResultIsListedAndReopens() {
        startAsNewProcess()
        val app = RuntimeEnvironment.getApplication()
        val page = TestPages.page(app.cacheDir, "history-page.png", "SAVED OCR WORDS")
        TestPages.recognize(app, page, page.path)

        val model = OCRResultViewModel(app)
        model.initOCRBeans(listOf(page.path))
        await("the page's OCR job") { model.ocrBeansLiveData.value?.takeIf { it.isNotEmpty() } }
        val doc = runBlocking { model.generateFile("OCR words.docx", listOf(page.path), listOf(page.path), listOf(page.path)) }

        val history = HistoryDataModel(app)
        history.updateData(FileSysEntry.ROOT)
        val row = await("the OCR document in the list") {
            history.listData.value?.firstOrNull { it.value.owner?.configPath == doc.configPath }
        }
        val saved = row.value.owner as ImageItem
        assertEquals(1, saved.keyFileType)
        assertTrue(File(saved.keywordPath).isFile)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reader = OCRWordReadFragment().apply { arguments = bundleOf("klnsfdnbzks_jjz" to saved.keyTextPath) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, reader).commitNow()
        await("the text shown") {
            reader.binding.tvWordContent.text.toString().takeIf { it.contains("SAVED OCR WORDS") }
        }
    }
}
