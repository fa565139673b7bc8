package com.zalratec.pdf.function.export

import android.app.Application
import com.obmeren.db.DocDatabase
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AppContextHolder
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConvertModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun makePdf(): File {
        val file = tmp.newFile("report.pdf")
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            PDPageContentStream(doc, page).use { cs ->
                cs.beginText()
                cs.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 24f)
                cs.newLineAtOffset(72f, 700f)
                cs.showText("Quarterly numbers")
                cs.endText()
            }
            doc.save(file)
        }
        return file
    }

    /** Runs the conversion and waits for its callback on the main looper. */
    private fun convert(pdf: File, type: String): Pair<Boolean, String>? {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val model = ConvertModel(RuntimeEnvironment.getApplication())
        var result: Pair<Boolean, String>? = null
        model.convertToDoc(pdf.path, type, model) { ok, path -> result = ok to path }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun convertsPdfToTxtAndRecordsTheExport() {
        val pdf = makePdf()
        val result = convert(pdf, "txt")

        assertEquals(true, result?.first)
        val txt = File(result!!.second)
        assertEquals(File(pdf.parentFile, "report.txt"), txt)
        assertTrue(txt.readText().contains("Quarterly numbers"))
        val row = runBlocking { DocDatabase.INSTANCE.pdfDao().getByPath(txt.path) }
        assertNotNull(row)
        assertEquals("report.txt", row!!.secondName)
    }

    @Test
    fun aConversionLeavesNoDescriptorOpenOnTheFileItRead() {
        val pdf = makePdf()
        val broken = tmp.newFile("broken.pdf").apply { writeText("not a pdf") }
        assertEquals(true, convert(pdf, "txt")?.first)
        assertEquals(false, convert(broken, "txt")?.first)

        val open = File("/proc/self/fd").listFiles()!!.mapNotNull {
            runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull()
        }
        assertEquals(emptyList<String>(), open.filter { it == pdf.canonicalPath || it == broken.canonicalPath })
    }

    @Test
    fun aFileThatIsNoPdfReportsFailureAndRecordsNothing() {
        val broken = tmp.newFile("broken.pdf").apply { writeText("not a pdf") }

        assertEquals(false to "", convert(broken, "word"))
        assertFalse(File(broken.parentFile, "broken.docx").exists())
        assertNull(runBlocking { DocDatabase.INSTANCE.pdfDao().getByPath(File(broken.parentFile, "broken.docx").path) })
    }
}
