package com.zalratec.pdf.function.history

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.zalratec.pdf.function.export.ConvertModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.ExportResult

/** The exported-files list: star, rename and clean up a file from its row's more menu. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() = startAsNewProcess()

    private fun row(path: String) = runBlocking { DocDatabase.INSTANCE.pdfDao().getByPath(path) }

    /** Opens the more menu of the list's first row and picks the given entry. */
    private fun menu(list: HistoryFragment, entry: Int) {
        val rv = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_more).performClick()
        shadowOf(await("more menu") { ShadowAlertDialog.getLatestAlertDialog() }).clickOnItem(entry)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun moreMenuStarsRenamesAndCleansUpAnExport() {
        // An exported file, recorded as the convert screen records its output.
        val txt = tmp.newFile("notes.txt").apply { writeText("some words") }
        runBlocking { ConvertModel(RuntimeEnvironment.getApplication()).insertReaderItemBean(txt) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = HistoryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commit()
        await("listed") { list.historyAdapter.items.firstOrNull { (it.value as? ExportResult)?.filePath == txt.path } }

        menu(list, 1)
        await("starred") { row(txt.path)?.takeIf { it.starred } }

        menu(list, 2)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.input_view).setText("meeting notes")
        rename.findViewById<Button>(R.id.btn_done).performClick()
        await("renamed") { row(txt.path)?.takeIf { it.secondName == "meeting notes" } }

        menu(list, 3)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_done).performClick()
        await("cleaned up") { (row(txt.path) == null && !txt.exists()).takeIf { it } }
        await("empty list") { list.historyAdapter.items.singleOrNull()?.takeIf { it.viewType == R.layout.history_list_item_empty_reader } }
        assertEquals(1, list.historyAdapter.itemCount)
    }
}
