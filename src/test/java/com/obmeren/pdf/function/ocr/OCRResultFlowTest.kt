package com.obmeren.pdf.function.ocr

import android.graphics.Point
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billing.compat2.PayManager
import kotlinx.coroutines.job
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.documentsUnder
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.NoBarBaseActivity
import com.obmeren.pdf.ui.addFragment
import com.obmeren.pdf.ui.showFragment
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker
import unnamed.CacheDbHelper
import unnamed.FileSysEntry
import unnamed.HistoryFragment2
import unnamed.ImageSources
import unnamed.SaveSuccessDialog
import unnamed.TestPages
import unnamed.TextRecognitionTask
import java.io.File

/**
 * A paying user's pages go from the edit page in OCR mode (its recognize button) to the result
 * page, over the document list: Done saves them, a page deleted there is left out, a region read
 * on the recognize screen shows its text, and a blank page is read once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OCRResultFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: NoBarBaseActivity
    private lateinit var firstFiles: File

    @Before
    fun payingUser() {
        startAsNewProcess()
        firstFiles = File(PdfManager.rootDir).parentFile!!
        documentsUnder(app.filesDir)
        assertTrue(OpenCVLoader.initDebug())
        val task = TextRecognitionTask()
        ImageSources.application = app
        task.init(app)
        ImageSources.sources["firebase_text_recognize"] = task
        TestPages.buy(app)
    }

    @After
    fun back() {
        CaptureFragment.captureMode = 0
        PayManager.setPurchases(null)
        documentsUnder(firstFiles)
    }

    /** The list, then the edit page in OCR mode with the pages, then its recognize button: the result page. */
    private fun result(vararg lines: Array<String>): OCRResultFragment {
        CaptureFragment.captureMode = 1
        val controller = Robolectric.buildActivity(NoBarBaseActivity::class.java).create()
        activity = controller.get()
        activity.setContentView(R.layout.activity_main2)
        controller.start().resume()
        activity.showFragment(HistoryFragment2::class.java, null, false)
        val pages = lines.mapIndexed { i, text -> TestPages.page(app.cacheDir, "ocr-flow-$i.png", *text).path }
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = ArrayList(pages)
        val edit = EditFragment()
        activity.addFragment(edit)
        await("the edit page") { edit.takeIf { it.isResumed && it.imageAdapter.isAttached } }
        edit.requireView().findViewById<View>(R.id.btn_save).performClick()
        return await("the result page") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            activity.supportFragmentManager.fragments.filterIsInstance<OCRResultFragment>().firstOrNull { it.isResumed && it.ocrBeans.size == lines.size }
        }
    }

    private fun text(result: OCRResultFragment) = result.binding.scrollEt.text

    @Test
    fun doneSavesAndShowsTheSuccessDialogWhoseRenameTheListShows() {
        val result = result(arrayOf("INVOICE 2026", "TOTAL 42"))
        await("the words") { text(result).takeIf { it.contains("INVOICE") } }
        result.requireView().findViewById<View>(R.id.tv_done).performClick()
        val dialog = await("the success dialog") { (ShadowDialog.getLatestDialog() as? SaveSuccessDialog)?.takeIf { it.isShowing } }
        val saved = result.pdfDocument!!
        assertEquals(saved.secondName, dialog.title)
        // Its title renames the document.
        dialog.findViewById<View>(R.id.title_view).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.input_view).setText("Invoice copy")
        rename.findViewById<View>(R.id.btn_done).performClick()
        await("the renamed document") { saved.secondName.takeIf { it == "Invoice copy" } }
        dialog.findViewById<View>(com.applovin.compat.R.id.btn_close).performClick()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment2>().first()
        await("the list row") { list.historyAdapter.items.takeIf { rows -> rows.any { (it.value as FileSysEntry).name == "Invoice copy" } } }
    }

    @Test
    fun aDeletedPageIsNotSaved() {
        val result = result(arrayOf("FIRST PAGE"), arrayOf("SECOND PAGE"))
        result.requireView().findViewById<View>(R.id.btn_del4).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 / 1", result.requireView().findViewById<TextView>(R.id.tv_page_info).text.toString())
        result.requireView().findViewById<View>(R.id.tv_done).performClick()
        await("the success dialog") { (ShadowDialog.getLatestDialog() as? SaveSuccessDialog)?.takeIf { it.isShowing } }
        Loader.loadPDF(File(result.pdfDocument!!.pdfPath)).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun doneAgainAfterBackOnTheSuccessDialogSavesEachPageOnce() {
        val result = result(arrayOf("FIRST PAGE"), arrayOf("SECOND PAGE"))
        result.requireView().findViewById<View>(R.id.tv_done).performClick()
        val first = await("the success dialog") { (ShadowDialog.getLatestDialog() as? SaveSuccessDialog)?.takeIf { it.isShowing } }
        first.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        result.requireView().findViewById<View>(R.id.tv_done).performClick()
        await("the second success dialog") { (ShadowDialog.getLatestDialog() as? SaveSuccessDialog)?.takeIf { it !== first && it.isShowing } }
        Loader.loadPDF(File(result.pdfDocument!!.pdfPath)).use { assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun aRegionReadOnTheRecognizeScreenShowsItsText() {
        val result = result(arrayOf("UPPER WORDS", "REGION TEXT"))
        await("the words") { text(result).takeIf { it.contains("UPPER") } }
        result.requireView().findViewById<View>(R.id.btn_recognize4).performClick()
        val recognize = await("the recognize screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<RecognizeFragment>()
                // shown, and its page's corners found
                .firstOrNull { it.bitmap != null && it.recognizeViewModel.stateLiveData.value != null && it.lifecycleScope.coroutineContext.job.children.none() }
        }
        // The frame round the second line, in display pixels of the shown image.
        val s = recognize.scale
        recognize.binding.cropView.setCorners(Point(0, Math.round(200 * s)), Point(Math.round(900 * s), Math.round(200 * s)),
            Point(Math.round(900 * s), Math.round(400 * s)), Point(0, Math.round(400 * s)))
        // The whole page's text holds the region's words too: the region's text is the text shown next.
        val page = text(result).toString()
        recognize.binding.btnRecognize.performClick()
        val shown = await("the region's text") { text(result).toString().takeIf { it != page && it.contains("REGION") } }
        assertTrue(shown, !shown.contains("UPPER"))
    }

    @Test
    fun aBlankPageIsReadOnceAndShowsNoText() {
        val result = result(arrayOf(""))
        // The page is read, and read no more: the OCR cache gets no further rows for it.
        val rows = { CacheDbHelper(app).readableDatabase.use { db -> db.rawQuery("select count(*) from text", null).use { it.moveToFirst(); it.getInt(0) } } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val read = rows()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(read, rows())
        assertEquals("", text(result))
    }
}
