package com.obmeren.pdf.function.history

import android.app.Application
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.fullPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pdf.document.scanner.pro.R
import unnamed.FileSysEntry
import unnamed.HistoryItem
import java.io.File

/** The documents list's folder work, done through HistoryDataModel the way the screens call it. */
@RunWith(RobolectricTestRunner::class)
class HistoryDataModelTest {

    @Test
    fun createRenameDeleteMoveAndSearch() {
        val app: Application = RuntimeEnvironment.getApplication()
        startAsNewProcess()
        val dao = AppDatabase.INSTANCE.fileSysDao()
        val model = HistoryDataModel(app)

        // fab_add_folder: two folders in the root
        model.createChild(FileSysEntry.ROOT, "Work", FileSysType.DIR)
        model.createChild(FileSysEntry.ROOT, "Home", FileSysType.DIR)
        val work = await("Work") { io { dao.findByPathAndName("Work", "/") } }
        val home = await("Home") { io { dao.findByPathAndName("Home", "/") } }

        // rename from the row's menu
        runBlocking(Dispatchers.IO) { model.updateFileName(work, "Projects") }
        // delete from the row's menu
        model.clearup(listOf(HistoryItem(R.layout.history_list_item_folder, home, home.size, true, 0)))
        await("Home deleted") { if (io { dao.findByPathAndName("Home", "/") } == null) true else null }

        // a saved scan: its config row and its entry in the root, as the app records them
        val doc = PdfDocument.Factory.create("Report")
        File(doc.configPath).writeText(doc.toJson().toString())
        val docEntry = FileSysEntry(FileSysEntry.ROOT.name, FileSysEntry.ROOT.name, doc.secondName, FileSysType.FILE)
        docEntry.length = runBlocking { PdfDataHelper.insertPdfBean(doc) }
        io { dao.insert(docEntry) }

        // move: the root's list shows the document; select it, open the folder, paste
        model.updateData(FileSysEntry.ROOT)
        val row = await("root list") { model.listData.value?.firstOrNull { it.value.name == "Report" } }
        val projects = io { dao.findByPathAndName("Projects", "/") }
        model.setClipData(listOf(row), HistoryDataModel.ClipOperateType.MOVE)
        model.jumpDir(projects)
        runBlocking(Dispatchers.IO) { model.doClipOperate() }

        // search in the opened folder
        model.updateSearchData("Rep")
        val results = await("search results") { model.resultList.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Report"), results.map { it.value.name })
        assertEquals(doc.configPath, results[0].value.owner.configPath)

        // the database: one folder, renamed, holding the document; the deleted folder gone
        assertEquals(listOf("Projects"), io { dao.listChildren(FileSysEntry.ROOT).map { it.name } })
        assertNull(io { dao.findByPathAndName("Work", "/") })
        assertNull(io { dao.findByPathAndName("Home", "/") })
        val moved = io { dao.findByPathAndName("Report", projects.fullPath()) }
        assertNotNull(moved)
        assertEquals("Projects", moved.parent)
        assertEquals(docEntry.length, moved.length)
    }

    @Test
    fun renameOntoASiblingsNameGetsASuffix() {
        val app: Application = RuntimeEnvironment.getApplication()
        startAsNewProcess()
        val dao = AppDatabase.INSTANCE.fileSysDao()
        val model = HistoryDataModel(app)
        model.createChild(FileSysEntry.ROOT, "Taxes", FileSysType.DIR)
        model.createChild(FileSysEntry.ROOT, "Receipts", FileSysType.DIR)
        await("Taxes") { io { dao.findByPathAndName("Taxes", "/") } }
        val receipts = await("Receipts") { io { dao.findByPathAndName("Receipts", "/") } }

        runBlocking(Dispatchers.IO) { model.updateFileName(receipts, "Taxes") }

        assertNull(io { dao.findByPathAndName("Receipts", "/") })
        assertNotNull(io { dao.findByPathAndName("Taxes(1)", "/") })
    }
}
