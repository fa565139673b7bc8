package com.obmeren.pdf.function.ocr.history

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.graphics.Point
import android.view.ViewGroup
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment
import kotlinx.coroutines.job
import kotlin.math.roundToInt
import android.widget.FrameLayout
import com.android.billing.compat2.PayManager
import com.obmeren.pdf.function.filter.FilterFragment
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import org.robolectric.shadows.ShadowDialog
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.documentsUnder
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.addFragment
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.opencv.android.OpenCVLoader
import pdf.document.scanner.pro.R
import unnamed.OCRResultViewModel
import unnamed.TestPages
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.function.pdf.PdfDocument
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.AppContextHolder
import unnamed.OcrItem
import java.io.File
import java.io.FileOutputStream

/** The OCR history edit screen rotating a stored page image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OCRHistoryItemEditFragmentTest {

    /** Opens the edit screen on the document's first page and runs its rotation to the end. */
    private fun openAndRotate(doc: PdfDocument): OCRHistoryItemEditFragment {
        // The screen also loads its document by id (5) from the database: a new process has none.
        startAsNewProcess()
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OCRHistoryItemEditFragment.newInstance(0, 1, 5L).apply { pdfBean = doc }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(doc.sourcePaths[0].path, fragment.currentImagePath)

        var done = false
        fragment.lifecycleScope.launch {
            fragment.rotateCoroutine(this)
            done = true
        }
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done)
        return fragment
    }

    @Test
    fun rotateSavesTheTurnedImageAsThePageImage() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = context
        val page = File(context.filesDir, "page.jpg")
        FileOutputStream(page).use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val doc = PdfDocument().apply {
            sourcePaths.add(OcrItem().apply { path = page.absolutePath })
            cropCachePaths.add(OcrItem().apply { path = page.absolutePath })
        }

        val fragment = openAndRotate(doc)

        val rotated = fragment.currentImagePath
        assertNotEquals(page.absolutePath, rotated)
        assertEquals(rotated, doc.sourcePaths[0].path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(rotated, bounds)
        assertEquals(20, bounds.outWidth)
        assertEquals(40, bounds.outHeight)
        assertNotEquals(page.absolutePath, doc.cropCachePaths[0].path)
    }

    @Test
    fun rotateOfAMissingStoredImageLeavesThePageAsItWas() {
        val missing = File(RuntimeEnvironment.getApplication().filesDir, "gone.jpg").absolutePath
        val doc = PdfDocument().apply {
            sourcePaths.add(OcrItem().apply { path = missing })
            cropCachePaths.add(OcrItem().apply { path = missing })
        }

        val fragment = openAndRotate(doc)

        assertEquals(missing, fragment.currentImagePath)
        assertEquals(missing, doc.sourcePaths[0].path)
        assertEquals(missing, doc.cropCachePaths[0].path)
    }

    private lateinit var activity: FragmentActivity

    /** A saved one-page OCR document reading [lines], opened on the edit screen as its page grid opens it. */
    private fun openSaved(vararg lines: String): Pair<OCRHistoryItemEditFragment, PdfDocument> {
        val app = RuntimeEnvironment.getApplication()
        val page = TestPages.page(app.cacheDir, "history-edit.png", *lines)
        val doc = runBlocking { OCRResultViewModel(app).generateFile("Turned.docx", listOf(page.path), listOf(page.path), listOf(page.path)) }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        // The page, the document's type and its id.
        val fragment = OCRHistoryItemEditFragment.newInstance(0, 1, doc.lastSaveTime)
        activity.addFragment(fragment)
        await("the page loaded") { fragment.pdfBean?.takeIf { fragment.historyBean != null } }
        return fragment to doc
    }

    private fun tapSheetButton(index: Int) =
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(index).performClick()

    private fun withDocumentsInFiles(test: () -> Unit) {
        startAsNewProcess()
        val first = File(PdfManager.rootDir).parentFile!!
        documentsUnder(RuntimeEnvironment.getApplication().filesDir)
        try {
            test()
        } finally {
            documentsUnder(first)
            PayManager.setPurchases(null)
        }
    }

    @Test
    fun aSavedOcrPageOpensByItsDocumentIsTurnedAndSaved() = withDocumentsInFiles {
        val (fragment, doc) = openSaved("TURN ME")
        val page = fragment.currentImagePath
        fragment.requireView().findViewById<View>(R.id.btn_rotate).performClick()
        await("the turned page") { fragment.currentImagePath.takeIf { it != page } }
        fragment.requireView().findViewById<View>(R.id.btn_save).performClick()
        await("the screen closed") { fragment.takeIf { !it.isAdded } }
        val saved = runBlocking { PdfDataHelper.getOneConfigBeanById(doc.lastSaveTime) }!!
        Loader.loadPDF(File(saved.pdfPath)).use { val box = it.getPage(0).mediaBox; assertTrue("$box", box.height > box.width) }
    }

    @Test
    fun recognizeFullPageReadsTheWholePage() = withDocumentsInFiles {
        TestPages.buy(RuntimeEnvironment.getApplication())
        val (fragment, _) = openSaved("WHOLE PAGE")
        fragment.requireView().findViewById<View>(R.id.btn_recognize).performClick()
        tapSheetButton(0)
        val text = await("the page read") { fragment.historyBean?.resultFormatText?.takeIf { it.isNotEmpty() } }
        assertTrue(text, text.contains("WHOLE PAGE"))
    }

    @Test
    fun aRegionCutOnTheRecognizeScreenIsReadAsThePage() = withDocumentsInFiles {
        assertTrue(OpenCVLoader.initDebug())
        TestPages.buy(RuntimeEnvironment.getApplication())
        val (fragment, doc) = openSaved("TOP LINE", "LOWER LINE")
        fragment.requireView().findViewById<View>(R.id.btn_recognize).performClick()
        tapSheetButton(0)
        await("the page read") { fragment.historyBean?.resultFormatText?.takeIf { it.isNotEmpty() } }
        fragment.requireView().findViewById<View>(R.id.btn_recognize).performClick()
        tapSheetButton(1)
        val recognize = await("the recognize screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<RecognizeFragment>().firstOrNull()
                ?.takeIf { it.recognizeViewModel?.stateLiveData?.value != null && it.bitmap != null && it.lifecycleScope.coroutineContext.job.children.none() }
        }
        // The frame round the top line, in display pixels of the shown image.
        val s = recognize.scale
        recognize.binding.cropView.setCorners(Point(0, 0), Point((900 * s).roundToInt(), 0),
            Point((900 * s).roundToInt(), (200 * s).roundToInt()), Point(0, (200 * s).roundToInt()))
        recognize.binding.btnRecognize.performClick()
        val region = await("the region read") { fragment.historyBean?.takeIf { it.imagePath != doc.sourcePaths[0].path && it.resultFormatText.isNotEmpty() } }
        assertTrue(region.resultFormatText, region.resultFormatText.contains("TOP LINE") && !region.resultFormatText.contains("LOWER"))
        assertEquals(region.imagePath, fragment.pdfBean!!.cropPaths[0].path)
    }

    @Test
    fun signOpensTheSignaturePad() = withDocumentsInFiles {
        val (fragment, _) = openSaved("SIGN HERE")
        fragment.requireView().findViewById<View>(R.id.btn_sign).performClick()
        tapSheetButton(0)
        val intent = await("the signature pad") { shadowOf(activity).nextStartedActivity }
        assertEquals(HandwrittenSignatureActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun aFilterChosenOnTheFilterScreenIsThePageSaved() = withDocumentsInFiles {
        // The app loads OpenCV at start-up.
        assertTrue(OpenCVLoader.initDebug())
        val (fragment, doc) = openSaved("FILTER ME")
        val page = fragment.currentImagePath
        fragment.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val filter = await("the filter list") {
            activity.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().firstOrNull()
                ?.takeIf { it.savedFilterPaths.isNotEmpty() && it.filterListView.findViewHolderForAdapterPosition(2) != null }
        }
        filter.filterListView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await("the grey page") { filter.savedFilterPaths["G01"] }
        filter.requireView().findViewById<View>(R.id.btn_done).performClick()
        val filtered = await("the filtered page") { fragment.currentImagePath.takeIf { it != page } }
        assertEquals("G01", fragment.pdfBean!!.filterNameCaches[0].name)
        fragment.requireView().findViewById<View>(R.id.btn_save).performClick()
        await("the screen closed") { fragment.takeIf { !it.isAdded } }
        assertEquals(filtered, runBlocking { PdfDataHelper.getOneConfigBeanById(doc.lastSaveTime) }!!.cropCachePaths[0].path)
    }
}
