package com.zalratec.pdf.function.export

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.file.compat.ui.FileSelectorJumpActivity
import com.obmeren.pdf.function.home.HomeFragment
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.home.HomeFragmentTest
import com.zalratec.pdf.function.history.HistoryFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.document.scanner.pro.R
import unnamed.ExportResult
import unnamed.LangSetFragment
import unnamed.LanguageOptions
import unnamed.OpenFileFragment
import unnamed.SharedPrefsManager
import unnamed.TestPages
import unnamed.WordShareDialog
import java.io.File
import java.util.zip.ZipFile

/** From the home screen: export a picked two-page PDF as Word; the exported-files list then shows it. The export language is chosen on the language page. */
@RunWith(RobolectricTestRunner::class)
class ConvertFragmentTest {
    @Before
    fun setUp() {
        startAsNewProcess()
        TestPages.buy(RuntimeEnvironment.getApplication())
    }

    /** "First page" on page one, "Second page" on page two. */
    private fun makePdf(): File {
        // In the app's cache, which its FileProvider shares from.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "minutes.pdf")
        PDDocument().use { doc ->
            for (words in listOf("First page", "Second page")) {
                val page = PDPage(PDRectangle.LETTER)
                doc.addPage(page)
                PDPageContentStream(doc, page).use { cs ->
                    cs.beginText()
                    cs.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 24f)
                    cs.newLineAtOffset(72f, 700f)
                    cs.showText(words)
                    cs.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    private lateinit var host: HomeFragmentTest.Host
    private lateinit var home: HomeFragment
    private lateinit var convert: ConvertFragment

    /** From home, the convert screen for the picked PDF. */
    private fun openConvert() {
        val pdf = makePdf()
        val controller = Robolectric.buildActivity(HomeFragmentTest.Host::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        host = controller.setup().get()
        val fm = host.supportFragmentManager
        host.navigate(HomeFragment(), null, true)

        // Home: the "export PDF" entrance opens the open-file page in export mode.
        home = await("home") { fm.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment? }
        home.entranceList.measure(1080, 1920); home.entranceList.layout(0, 0, 1080, 1920)
        home.entranceList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val open = await("open-file page") { fm.findFragmentByTag(OpenFileFragment::class.java.name) as OpenFileFragment? }
        assertEquals(2, open.mode)

        // The system file picker answers with the PDF.
        open.recyclerView.measure(1080, 1920); open.recyclerView.layout(0, 0, 1080, 1920)
        open.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val jumpIntent = await("file picker") { shadowOf(host).nextStartedActivity }
        assertEquals(FileSelectorJumpActivity::class.java.name, jumpIntent.component!!.className)
        val jump = Robolectric.buildActivity(FileSelectorJumpActivity::class.java, jumpIntent).setup().get()
        val pickerIntent = shadowOf(jump).nextStartedActivityForResult.intent
        shadowOf(jump).receiveResult(pickerIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        convert = await("convert screen") { fm.findFragmentByTag(ConvertFragment::class.java.name) as ConvertFragment? }
        await("document read") { convert.convertModel.itemBean }
    }

    /** From home, the picked PDF converted to Word: the share dialog that follows. */
    private fun exportAsWord(): WordShareDialog {
        openConvert()
        // Word, then convert.
        val rv = convert.binding.convertRv
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("word", convert.convertAdapter.selectedType)
        convert.binding.convert.performClick()
        return await("share dialog") { convert.childFragmentManager.findFragmentByTag("word_share") as WordShareDialog? }
    }

    @Test
    fun pdfExportedAsWordHoldsItsWordsAndIsListed() {
        val dialog = exportAsWord()
        val fm = host.supportFragmentManager
        assertEquals("minutes.docx", dialog.fileName)
        val docx = File(File(convert.filePath).parentFile, dialog.fileName)
        val xml = ZipFile(docx).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).readBytes().decodeToString() }
        assertTrue(xml, xml.contains("First page") && xml.contains("Second page"))

        // Closing the dialog goes back home, where the exported-files list shows the new file.
        dialog.closeButton.performClick()
        await("back home") { fm.takeIf { it.findFragmentByTag(ConvertFragment::class.java.name) == null } }
        val list: HistoryFragment = home.containerFragment
        await("listed") { list.historyAdapter.items.firstOrNull { (it.value as? ExportResult)?.filePath == docx.path } }
        assertNotNull(fm.findFragmentByTag(HomeFragment::class.java.name))
    }

    @Test
    fun theExportedFileIsShared() {
        val dialog = exportAsWord()
        dialog.shareButton.performClick()
        val send = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", send.type)
        assertEquals("minutes.docx", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // and the export screens close, back to home.
        await("back home") { host.supportFragmentManager.takeIf { it.findFragmentByTag(ConvertFragment::class.java.name) == null } }
    }

    @Test
    fun theTappedLanguageIsKeptByDone() {
        openConvert()
        convert.binding.langSetItemView.performClick()
        val page = await("language page") { host.supportFragmentManager.findFragmentByTag(LangSetFragment::class.java.name) as LangSetFragment? }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_lang_set)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.requireView().findViewById<View>(R.id.tv_done).performClick()

        val second = LanguageOptions(host).entries[1].languageCode
        assertEquals(second, SharedPrefsManager.defaultStore().getString("export_selected_lang_code", null))
    }
}
