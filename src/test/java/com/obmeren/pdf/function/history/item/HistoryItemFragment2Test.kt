package com.obmeren.pdf.function.history.item

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.documentsUnder
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.savedReport
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.NoBarBaseActivity
import com.obmeren.pdf.ui.showFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.FileSysEntry
import unnamed.HistoryFragment2
import java.io.File

/** The document detail page, opened from the main list for a recorded three-page PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryItemFragment2Test {

    private lateinit var doc: PdfDocument
    private lateinit var firstFiles: File

    @Before
    fun newProcess() {
        startAsNewProcess()
        firstFiles = File(PdfManager.rootDir).parentFile!!
        documentsUnder(RuntimeEnvironment.getApplication().filesDir)
        doc = savedReport(3)
    }

    /** The documents this test recorded go, so later tests start without them, and the folders go back. */
    @After
    fun removeDocuments() {
        File(PdfManager.rootDir).deleteRecursively()
        io { AppDatabase.INSTANCE.clearAllTables() }
        // the later tests find the folders where the process put them
        documentsUnder(firstFiles)
    }

    /** The list as the main screen shows it, then a tap on the document's row. */
    private fun openDetail(): HistoryItemFragment2 {
        val controller = Robolectric.buildActivity(NoBarBaseActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(R.layout.activity_main2)
        controller.start().resume().visible()
        val list = activity.showFragment(HistoryFragment2::class.java, null, false) as HistoryFragment2
        val row = await("row") { list.historyAdapter.items.firstOrNull { (it.value as FileSysEntry).name == "Report" } }
        list.historyAdapter.listener!!.onItemAction(row, null)
        val page = await("detail page") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HistoryItemFragment2 }
        await("pages") { page.historyAdapter.items.takeIf { it.size == 4 } }
        await("document") { HistoryItemFragment2.pdfItem }
        return page
    }

    private fun click(page: HistoryItemFragment2, id: Int) {
        page.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheDocumentsPages() {
        val page = openDetail()
        assertEquals("Report", page.requireView().findViewById<TextView>(R.id.item_name).text.toString())
        // three pages in order, then the add-page tile
        val shown = page.historyAdapter.items.take(3).map { (it.value as unnamed.OcrItem).path }
        assertEquals(doc.cropPaths.map { it.path }, shown)
        assertEquals(R.layout.history_list_add_item_data, page.historyAdapter.items[3].code)
    }

    /** The rename dialog opened from the page's name, with "Invoice" typed in. */
    private fun renameDialogWithInvoice(page: HistoryItemFragment2): Dialog {
        click(page, R.id.cl_rename)
        return ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.input_view).setText("Invoice") }
    }

    @Test
    fun renameGoesToTheListAndTheDocument() {
        val page = openDetail()
        renameDialogWithInvoice(page).findViewById<View>(R.id.btn_done).performClick()
        assertEquals("Invoice", page.requireView().findViewById<TextView>(R.id.item_name).text.toString())
        val dao = AppDatabase.INSTANCE.fileSysDao()
        await("renamed entry") { io { dao.findByPathAndName("Invoice", "/") } }
        val saved = await("renamed config") { runBlocking { PdfDataHelper.getOneConfigBeanById(doc.lastSaveTime) }?.takeIf { it.secondName == "Invoice" } }
        assertEquals("Invoice", saved.secondName)
    }

    @Test
    fun cancelInTheRenameDialogKeepsTheName() {
        val page = openDetail()
        renameDialogWithInvoice(page).findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Report", page.requireView().findViewById<TextView>(R.id.item_name).text.toString())
        assertEquals("Report", io { AppDatabase.INSTANCE.fileSysDao().findByPathAndName("Report", "/") }?.name)
    }

    @Test
    fun deletesTheCheckedPage() {
        val page = openDetail()
        click(page, R.id.iv_delete)
        val grid = page.requireView().findViewById<RecyclerView>(R.id.history_item_recyclerview)
        val first = await("grid laid out") { grid.findViewHolderForAdapterPosition(0) }.itemView
        first.performClick()
        // the checked page is highlighted
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.image_view_bg).visibility)
        assertTrue(page.bottomDeleteButton.isEnabled)
        click(page, R.id.btn_delete)
        val saved = await("two pages left") { runBlocking { PdfDataHelper.getOneConfigBeanById(doc.lastSaveTime) }?.takeIf { it.cropPaths.size == 2 } }
        assertEquals(doc.cropPaths.drop(1).map { it.path }, saved.cropPaths.map { it.path })
        await("page file deleted") { (!File(doc.cropPaths[0].path).exists()).takeIf { it } }
        await("grid") { page.historyAdapter.items.takeIf { it.size == 3 } }
    }

    @Test
    fun deletingEveryPageRemovesTheDocument() {
        val page = openDetail()
        click(page, R.id.iv_delete)
        click(page, R.id.cb_select_all)
        click(page, R.id.btn_delete)
        // the document's config row goes, and so does its folder
        await("config row deleted") { (io { AppDatabase.INSTANCE.signatureDao().getById(doc.lastSaveTime) } == null).takeIf { it } }
        await("folder deleted") { (!File(doc.dirPath).exists()).takeIf { it } }
    }

    @Test
    fun shareOffersThePdfByContentUri() {
        val page = openDetail()
        click(page, R.id.ll_share)
        val chooser = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertFalse(uri.toString().contains(page.requireContext().filesDir.absolutePath))
        page.requireContext().contentResolver.openInputStream(uri)!!.use {
            assertEquals(File(doc.pdfPath).length(), it.readBytes().size.toLong())
        }
    }
}
