package com.obmeren.pdf.function.history

import android.os.Looper
import android.view.View
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.fullPath
import com.obmeren.pdf.ui.NoBarBaseActivity
import com.obmeren.pdf.ui.showFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.FileSysEntry
import unnamed.HistoryFragment2
import java.io.File

/** Move from the main list: select a document, btn_move, pick a folder, btn_operate. */
@RunWith(RobolectricTestRunner::class)
class HistoryOperateFragmentTest {

    private val dao get() = AppDatabase.INSTANCE.fileSysDao()

    @Before
    fun newProcess() = startAsNewProcess()

    private fun seedDoc(parent: FileSysEntry) {
        val doc = PdfDocument.Factory.create("Report")
        File(doc.configPath).writeText(doc.toJson().toString())
        val entry = FileSysEntry(parent.name, parent.fullPath(), doc.secondName, FileSysType.FILE)
        entry.length = runBlocking { PdfDataHelper.insertPdfBean(doc) }
        io { dao.insert(entry) }
    }

    /**
     * Two folders and a document in the root; the main list opened, the document moved towards
     * the folder named target.
     */
    private fun startMove(target: String, other: String): Pair<HistoryOperateFragment, FileSysEntry> {
        val work = FileSysEntry.Factory.createChild(FileSysEntry.ROOT, target, FileSysType.DIR)
        io { dao.insert(work) }
        io { dao.insert(FileSysEntry.Factory.createChild(FileSysEntry.ROOT, other, FileSysType.DIR)) }
        seedDoc(FileSysEntry.ROOT)

        val controller = Robolectric.buildActivity(NoBarBaseActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(R.layout.activity_main2)
        controller.start().resume().visible()
        val list = activity.showFragment(HistoryFragment2::class.java, null, false) as HistoryFragment2
        shadowOf(Looper.getMainLooper()).idle()

        // edit mode, the document's box checked, which enables move, then move
        list.requireView().findViewById<View>(R.id.top_menu_del).performClick()
        val doc = await("document row") { list.historyAdapter.items.firstOrNull { (it.value as FileSysEntry).name == "Report" } }
        val box = await("document box") { list.historyRecyclerView.findViewHolderForAdapterPosition(list.historyAdapter.items.indexOf(doc))?.itemView?.findViewById<View>(R.id.cb_select) }
        val move = list.requireView().findViewById<View>(R.id.btn_move)
        assertEquals(false, move.isEnabled)
        box.performClick()
        assertEquals(true, move.isEnabled)
        move.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val operate = activity.supportFragmentManager.fragments.filterIsInstance<HistoryOperateFragment>().single()

        // the folder picker lists both folders; the target is opened
        val row = await("$target row") {
            operate.fileAdapter.items.takeIf { r -> r.any { it.value.name == other } }?.firstOrNull { it.value.name == target }
        }
        operate.fileAdapter.itemClickListener!!.invoke(row)
        await("$target opened") { operate.historyModel.currentFs.takeIf { it.name == target && operate.canOperate } }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return operate to work
    }

    @Test
    fun documentMovedIntoFolder() {
        val (operate, work) = startMove("Work", "Home")
        operate.requireView().findViewById<View>(R.id.btn_operate).performClick()
        val moved = await("moved") { io { dao.listChildren(work) }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Report"), moved.map { it.name })
        assertNull(io { dao.findByPathAndName("Report", "/") })
    }

    @Test
    fun nameTakenInTheFolderKeepsBothWithASuffix() {
        val (operate, work) = startMove("Inbox", "Other")
        seedDoc(work)
        operate.requireView().findViewById<View>(R.id.btn_operate).performClick()
        // the conflict dialog: keep both
        val dialog = await("conflict dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val names = await("moved") { io { dao.listChildren(work) }.map { it.name }.takeIf { it.size == 2 } }
        assertEquals(listOf("Report", "Report(1)"), names.sorted())
    }
}
