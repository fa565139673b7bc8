package com.zalratec.pdf.function.read

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import com.lanredex.pdfsdk.reader.InputDialog
import com.lanredex.pdfsdk.reader.PEditSelection
import com.lanredex.pdfsdk.reader.PDocView
import com.lanredex.pdfsdk.reader.PEditView
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.history.await
import kotlinx.coroutines.runBlocking
import com.obmeren.pdf.function.history.startAsNewProcess
import org.apache.pdfbox.Loader
import org.apache.pdfbox.cos.COSString
import org.apache.pdfbox.pdfparser.PDFStreamParser
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationHighlight
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup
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
import unnamed.ReadingBinding
import unnamed.AppContextHolder
import unnamed.ExitDialog
import unnamed.ExportResult
import unnamed.TestPages
import java.io.File

/** The reading screen opening a PDF, starring it from its more menu, selecting its text and annotating it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() = startAsNewProcess()

    /** Letter pages (two unless told), "Hello" in 48 pt Helvetica near the top of the first. */
    private fun makePdf(pages: Int = 2): File {
        val file = tmp.newFile("doc.pdf")
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            repeat(pages - 1) { doc.addPage(PDPage(PDRectangle.LETTER)) }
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Comment, then the edit bar's tool at [index]. */
    private fun chooseTool(binding: ReadingBinding, index: Int) {
        binding.fabLayout.coverFabLayout.findViewById<View>(R.id.fab_comment).performClick()
        binding.docEditBar.docEditBar.toolList.getChildAt(index).performClick()
        idle()
    }

    private fun open(file: File): ReadingFragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = ReadingFragment.newInstance(file.path, 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The loader is hidden once the document has loaded.
        return await("the document") { fragment.takeIf { (it.binding!!.loadingView.root as View).visibility == View.GONE } }
    }

    /** Long press on "H", drag the end handle to "o", release. */
    private fun selectHello(view: PEditView) {
        // A page point (points, y up) on the view.
        fun at(x: Float, y: Float) = view.toViewRect(0, RectF(x, y, x, y)).let { PointF(it.left, it.top) }
        val start = at(76f, 695f)
        val end = at(180f, 695f)
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x, start.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The end handle is dragged from one handle size right of and half below the point.
        val handle = PEditSelection.handleSize
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2100, MotionEvent.ACTION_MOVE, end.x + handle, end.y + handle / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2200, MotionEvent.ACTION_UP, end.x + handle, end.y + handle / 2f, 0))
    }

    @Test
    fun openedPdfShowsItsPages() {
        val fragment = open(makePdf())
        val binding = fragment.binding!!
        val view = binding.pdfContent

        assertEquals(2, view.pageCount)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, binding.txtContent.visibility)
        // The first page is drawn: its text leaves dark pixels on the view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        var dark = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            if (Color.red(bitmap.getPixel(x, y)) < 100) dark++
        }
        assertTrue("dark pixels: $dark", dark > 50)
    }

    /** A quick drag from the view's lower to its upper part (up) or back (down), then the fling's animation. */
    private fun fling(view: PEditView, up: Boolean) {
        val (from, to) = if (up) 0.8f to 0.2f else 0.2f to 0.8f
        val x = view.width / 2f
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.height * from, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, view.height * (from + to) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, view.height * to, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, view.height * to, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun flingsMoveThroughThePagesUnlessAToolIsChosen() {
        val fragment = open(makePdf(3))
        val binding = fragment.binding!!
        val view = binding.pdfContent
        val heard = mutableListOf<Int>()
        view.ps.pageChangeListener = PDocView.OnPageChangeListener { page, _ -> heard += page }

        fling(view, up = true)
        fling(view, up = true)
        // Pages 2 and 3 (counted from 0).
        assertEquals(2, view.currentPage)
        assertEquals(listOf(1, 2), heard)

        // With the pen chosen the gesture draws and the pages stay.
        chooseTool(binding, 4)
        fling(view, up = false)
        assertEquals(2, view.currentPage)
        assertTrue(view.hasEdited)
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
        await("starred") { runBlocking { dao.getByPath(file.path) }?.takeIf { it.starred } }
    }

    @Test
    fun longPressedWordIsSelectedAndCopiedFromItsMenu() {
        // The reader's menus are windows of the context the app holds: this test's application, as in a new process.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val view = open(makePdf()).binding!!.pdfContent
        selectHello(view)
        // The selection's menu shows; its copy entry puts the word on the clipboard.
        val menu = WindowManagerGlobal.getInstance().windowViews.last()
        val copy = menu.touchables.filterIsInstance<TextView>().single { it.text.toString() == view.context.getString(R.string.edit_popup_copy) }

        copy.performClick()
        val clipboard = view.context.getSystemService(ClipboardManager::class.java)
        assertEquals("Hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun wordHighlightedWithTheEditBarIsSavedIntoTheFile() {
        TestPages.buy(RuntimeEnvironment.getApplication())
        val file = makePdf()
        val fragment = open(file)
        val binding = fragment.binding!!
        val view = binding.pdfContent
        // Comment, then the highlight tool of the edit bar.
        chooseTool(binding, 0)

        selectHello(view)
        assertTrue(view.hasEdited)
        // Done saves the edits into the file.
        binding.actionDone.performClick()
        idle()

        Loader.loadPDF(file).use { doc ->
            val annots = doc.getPage(0).annotations
            assertEquals(listOf("Highlight"), annots.map { it.subtype })
            // Inside "H" and inside "o".
            assertTrue(annots[0].rectangle.contains(80f, 700f))
            assertTrue(annots[0].rectangle.contains(170f, 700f))
        }
    }

    @Test
    fun highlightAfterAnotherColourAndOpacityAreChosenIsSavedInThem() {
        TestPages.buy(RuntimeEnvironment.getApplication())
        val file = makePdf()
        val binding = open(file).binding!!
        chooseTool(binding, 0)
        // The second colour of the bar, then half opacity on the alpha bar the button at the end of the tools shows.
        val bar = binding.docEditBar.docEditBar
        bar.colorList.getChildAt(1).performClick()
        (bar.toolList.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val x = bar.alphaBar.paddingLeft + (bar.alphaBar.width - bar.alphaBar.paddingLeft - bar.alphaBar.paddingRight) / 2f
        val now = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            bar.alphaBar.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50L, action, if (i == 0) x + 40f else x, bar.alphaBar.height / 2f, 0))
        }
        val color = binding.root.context.getColor(R.color.color_list_value_2)

        selectHello(binding.pdfContent)
        binding.actionDone.performClick()
        idle()

        Loader.loadPDF(file).use { doc ->
            val highlight = doc.getPage(0).annotations.single() as PDAnnotationMarkup
            assertEquals(listOf(Color.red(color), Color.green(color), Color.blue(color)), highlight.color.components.map { Math.round(it * 255) })
            assertEquals(0.5f, highlight.constantOpacity, 0.05f)
        }
    }

    @Test
    fun textTypedWithTheTextToolIsSavedIntoTheFile() {
        TestPages.buy(RuntimeEnvironment.getApplication())
        val file = makePdf()
        val fragment = open(file)
        val binding = fragment.binding!!
        val view = binding.pdfContent
        // Comment, then the text tool of the edit bar.
        chooseTool(binding, 3)

        // A tap on the page, below "Hello", opens the text dialog; the text is typed into it.
        val point = view.toViewRect(0, RectF(100f, 500f, 100f, 500f))
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.left, point.top, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.left, point.top, 0))
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.editText.setText("Note")
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // The box's edit button, at its lower right, opens the dialog again with its text, which is changed.
        val box = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextStickerView>().single()
        val r = 10 * box.resources.displayMetrics.density
        val x = box.translationX
        val y = box.translationY
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, box.width - r, box.height - r, 0))
        // The finger moves 2 px right and down before it lifts: the box moves only that far.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_MOVE, box.width - r + 2, box.height - r + 2, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, box.width - r + 2, box.height - r + 2, 0))
        assertEquals(x + 2, box.translationX, 0.01f)
        assertEquals(y + 2, box.translationY, 0.01f)
        val again = ShadowDialog.getLatestDialog() as InputDialog
        assertEquals("Note", again.editText.text.toString())
        again.editText.setText("Note 2")
        again.dismiss()
        idle()
        // Done writes the text into the page and saves the file.
        binding.actionDone.performClick()
        idle()

        Loader.loadPDF(file).use { doc ->
            val annots = doc.getPage(0).annotations
            assertEquals(1, annots.size)
            val tokens = PDFStreamParser(annots[0].normalAppearanceStream).parse()
            assertTrue(tokens.any { it is COSString && it.string == "Note 2" })
            // The text starts at the tapped point and runs right and down from it.
            val rect = annots[0].rectangle
            assertTrue("$rect", rect.contains(120f, 490f) && !rect.contains(90f, 490f))
        }
    }

    @Test
    fun penStrokeIsSavedWhenBackAsksAndSaveIsChosen() {
        val file = makePdf()
        val fragment = open(file)
        val binding = fragment.binding!!
        val view = binding.pdfContent
        // Comment, then the pen tool of the edit bar.
        chooseTool(binding, 4)

        // A stroke from page (100, 300) to (200, 250).
        val from = view.toViewRect(0, RectF(100f, 300f, 100f, 300f))
        val to = view.toViewRect(0, RectF(200f, 250f, 200f, 250f))
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.left, from.top, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to.left, to.top, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to.left, to.top, 0))
        // Back with edits asks first; its save button leaves editing and saves the file.
        binding.actionReturn.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as ExitDialog).confirmView!!.performClick()
        idle()

        Loader.loadPDF(file).use { doc ->
            val annots = doc.getPage(0).annotations
            assertEquals(listOf("Ink"), annots.map { it.subtype })
            assertTrue(annots[0].rectangle.contains(150f, 275f))
        }
    }

    @Test
    fun annotationTappedWithTheEraserIsRemovedFromTheSavedFile() {
        TestPages.buy(RuntimeEnvironment.getApplication())
        // The document holds a highlight over "Hello".
        val file = makePdf()
        Loader.loadPDF(file).use { doc ->
            val highlight = PDAnnotationHighlight()
            highlight.rectangle = PDRectangle(72f, 670f, 128f, 60f)
            highlight.quadPoints = floatArrayOf(72f, 730f, 200f, 730f, 72f, 670f, 200f, 670f)
            doc.getPage(0).annotations.add(highlight)
            doc.save(file)
        }
        val fragment = open(file)
        val binding = fragment.binding!!
        val view = binding.pdfContent
        // Comment, then the eraser of the edit bar, and a tap on the highlight.
        chooseTool(binding, 5)
        val point = view.toViewRect(0, RectF(100f, 700f, 100f, 700f))
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.left, point.top, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.left, point.top, 0))
        binding.actionDone.performClick()
        idle()

        Loader.loadPDF(file).use { doc -> assertEquals(0, doc.getPage(0).annotations.size) }
    }
}
