package com.zalratec.pdf.function.read

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import com.lanredex.pdfsdk.reader.AnnotDetector
import com.lanredex.pdfsdk.reader.PEditSelection
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.obmeren.db.DocDatabase
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.AppInitializer
import unnamed.ExportResult
import java.io.File

/** The reading screen opening a PDF, and starring it from its more menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        // As the app starts: its context held, its parts (preferences, billing) attached.
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppInitializer.attach(app)
    }

    /** Two Letter pages, "Hello" in 48 pt Helvetica near the top of the first. */
    private fun makePdf(): File {
        val file = tmp.newFile("doc.pdf")
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            doc.addPage(PDPage(PDRectangle.LETTER))
            PDPageContentStream(doc, page).use { cs ->
                cs.beginText()
                cs.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 48f)
                cs.newLineAtOffset(72f, 680f)
                cs.showText("Hello")
                cs.endText()
            }
            doc.save(file)
        }
        return file
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(file: File): ReadingFragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = ReadingFragment.newInstance(file.path, 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    @Test
    fun openedPdfShowsItsPages() {
        val fragment = open(makePdf())
        val binding = fragment.binding!!
        val view = binding.pdfContent

        assertEquals(2, view.pageCount)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, binding.txtContent.visibility)
        // The loader is hidden once the document has loaded.
        assertEquals(View.GONE, (binding.loadingView.root as View).visibility)
        // The first page is drawn: its text leaves dark pixels on the view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        var dark = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            if (Color.red(bitmap.getPixel(x, y)) < 100) dark++
        }
        assertTrue("dark pixels: $dark", dark > 50)
    }

    @Test
    fun starFromTheMoreMenuIsSavedInDocDatabase() {
        val file = makePdf()
        val dao = DocDatabase.INSTANCE.pdfDao()
        runBlocking { dao.save(ExportResult().apply { filePath = file.path }) }
        val fragment = open(file)

        fragment.binding!!.actionMore.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        val buttons = sheet.findViewById<ViewGroup>(R.id.btn_container)
        buttons.getChildAt(0).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { dao.getByPath(file.path) }?.starred != true && System.currentTimeMillis() < end) idle()

        assertTrue(runBlocking { dao.getByPath(file.path) }!!.starred)
    }

    @Test
    fun wordHighlightedWithTheEditBarIsAddedToThePage() {
        val fragment = open(makePdf())
        val binding = fragment.binding!!
        val view = binding.pdfContent
        // Comment, then the highlight tool of the edit bar.
        binding.fabLayout.coverFabLayout.findViewById<View>(R.id.fab_comment).performClick()
        binding.docEditBar.docEditBar.toolList.getChildAt(0).performClick()
        idle()

        // A page point (points, y up) on the view.
        fun at(x: Float, y: Float) = view.toViewRect(0, RectF(x, y, x, y)).let { PointF(it.left, it.top) }
        val start = at(76f, 695f)
        val end = at(180f, 695f)
        // Long press on "H", drag the end handle to "o", release.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x, start.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The end handle is dragged from one handle size right of and half below the point.
        val handle = PEditSelection.handleSize
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2100, MotionEvent.ACTION_MOVE, end.x + handle, end.y + handle / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2200, MotionEvent.ACTION_UP, end.x + handle, end.y + handle / 2f, 0))

        assertTrue(view.hasEdited)
        val annots = view.textLayer.annotManager.getAnnotations(0)
        assertEquals(listOf(AnnotDetector.AnnotType.HIGHLIGHT), annots.map { it.type })
    }
}
