package unnamed

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.documentsUnder
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.ui.showFragment
import com.obmeren.pdf.ui.NoBarBaseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import com.obmeren.pdf.ui.AboutActivity
import com.obmeren.pdf.ui.BillingActivity
import com.android.billing.compat2.PayManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import pdf.document.scanner.pro.R
import java.io.File
import android.preference.PreferenceManager
import com.obmeren.pdf.ui.MainActivity2

/** The main screen's documents list, shown in the app's activity on the Room database. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragment2Test {

    @Before
    fun newProcess() = startAsNewProcess()

    private fun open(): HistoryFragment2 {
        val controller = Robolectric.buildActivity(NoBarBaseActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(R.layout.activity_main2)
        controller.start().resume().visible()
        val fragment = activity.showFragment(HistoryFragment2::class.java, null, false) as HistoryFragment2
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun names(fragment: HistoryFragment2) =
        fragment.historyAdapter.items.map { (it.value as FileSysEntry).name }

    private fun seed(): FileSysEntry {
        val dao = AppDatabase.INSTANCE.fileSysDao()
        val doc = PdfDocument.Factory.create("Report")
        File(doc.configPath).writeText(doc.toJson().toString())
        val docEntry = FileSysEntry(FileSysEntry.ROOT.name, FileSysEntry.ROOT.name, doc.secondName, FileSysType.FILE)
        docEntry.length = runBlocking { PdfDataHelper.insertPdfBean(doc) }
        io { dao.insert(docEntry) }
        return docEntry
    }

    @Test
    fun settingsOpensAbout() {
        seed()
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(R.id.top_menu_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = fragment.requireActivity()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        settings.onPreferenceClick(settings.preferenceScreen.findPreference("preferences_about"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, started.component?.className)
    }

    @Test
    fun unpaidAddFolderOpensPayPageWhoseCloseLeavesIt() {
        seed()
        // no purchase left from an earlier test in this process
        PayManager.setPurchases(null)
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(R.id.fab_add_folder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component?.className)
        assertNull(ShadowDialog.getLatestDialog())

        // the pay page's close button leaves the paywall for the list
        val paywall = Robolectric.buildActivity(BillingActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        paywall.findViewById<android.view.View>(com.applovin.compat.R.id.btn_close).performClick()
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun searchFindsDocumentByName() {
        seed()
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(R.id.rl_search).performClick()
        fragment.requireView().findViewById<EditText>(R.id.et_search_keyword).setText("Rep")
        val found = await("search") {
            fragment.searchAdapter.items.map { (it.value as FileSysEntry).name }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Report"), found)
    }

    private fun jobs(fragment: HistoryFragment2) = fragment.historyDataModel.viewModelScope.coroutineContext.job.children.toSet()

    /** Waits until the loads and changes the list's model started after [before] have finished. */
    private fun settled(fragment: HistoryFragment2, before: Set<kotlinx.coroutines.Job>) =
        await("model jobs") { jobs(fragment).none { it.isActive && it !in before }.takeIf { it } }

    private fun row(fragment: HistoryFragment2, name: String): ValueWrapper<*> =
        await(name) { fragment.historyAdapter.items.firstOrNull { (it.value as FileSysEntry).name == name } }

    /** A finger drawn leftwards across the row, by touch events on the list: the row slides open on its buttons. */
    private fun swipeOpen(fragment: HistoryFragment2, name: String): android.view.View {
        val list = fragment.historyRecyclerView
        val item = row(fragment, name)
        // scrolled to, as the rows are taller than the small screen's list
        val index = fragment.historyAdapter.items.indexOf(item)
        list.scrollToPosition(index)
        val rowView = await("$name on screen") { list.findViewHolderForAdapterPosition(index)?.itemView }
        val y = rowView.top + rowView.height / 2f
        val start = list.width - 10f
        val menu = rowView.findViewById<android.view.View>(R.id.slide_extra_layout).width
        listOf(MotionEvent.ACTION_DOWN to start, MotionEvent.ACTION_MOVE to start - 40, MotionEvent.ACTION_MOVE to start - menu, MotionEvent.ACTION_UP to start - menu)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, menu), listOf(menu > 0, rowView.scrollX))
        return rowView
    }

    @Test
    fun renameAndDeleteFromTheRowButtons() {
        seed()
        val dao = AppDatabase.INSTANCE.fileSysDao()
        io { dao.insert(FileSysEntry.Factory.createChild(FileSysEntry.ROOT, "Gone", FileSysType.DIR)) }
        val fragment = open()

        // the document row's rename button: the dialog takes the new name
        val before = jobs(fragment)
        swipeOpen(fragment, "Report").findViewById<android.view.View>(R.id.second_item).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.input_view).setText("New")
        rename.findViewById<android.view.View>(R.id.btn_done).performClick()
        row(fragment, "New")
        settled(fragment, before)
        // the list drops a row action that comes within 500 ms of the one before
        Thread.sleep(500)

        // the folder row's delete button, confirmed
        swipeOpen(fragment, "Gone").findViewById<android.view.View>(R.id.third_item).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_done).performClick()
        await("deleted") { if (io { dao.findByPathAndName("Gone", "/") } == null) true else null }
        assertEquals(null, io { dao.findByPathAndName("Report", "/") })
        assertEquals("New", io { dao.findByPathAndName("New", "/") }?.name)
    }

    @Test
    fun moreOnADocumentRowOffersMove() {
        seed()
        val fragment = open()
        swipeOpen(fragment, "Report").findViewById<android.view.View>(R.id.third_item).performClick()
        // the sheet's first entry, move, opens the folder picker
        ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.btn_container).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.requireActivity().supportFragmentManager.fragments.any { it is com.obmeren.pdf.function.history.HistoryOperateFragment })
    }

    @Test
    fun folderRowOpensTheFolderAndBackLeavesIt() {
        seed()
        val dao = AppDatabase.INSTANCE.fileSysDao()
        val trip = FileSysEntry.Factory.createChild(FileSysEntry.ROOT, "Trip", FileSysType.DIR)
        io { dao.insert(trip) }
        io { dao.insert(FileSysEntry.Factory.createChild(trip, "Tickets", FileSysType.DIR)) }
        val fragment = open()

        // a tap on the folder row
        val before = jobs(fragment)
        val tripRow = row(fragment, "Trip")
        val at = fragment.historyAdapter.items.indexOf(tripRow)
        val rv = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.history_recyclerview)
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(R.id.rl_history_item_layout).performClick()
        row(fragment, "Tickets")
        await("breadcrumb") { fragment.folderIndicator.nodeCount.takeIf { it == 2 } }

        // each folder load runs on its own IO job and the last to finish fills the list, so the
        // folder's loads finish before going back
        settled(fragment, before)
        fragment.requireView().findViewById<android.view.View>(R.id.top_menu_back).performClick()
        row(fragment, "Trip")
        assertEquals(1, await("root breadcrumb") { fragment.folderIndicator.nodeCount.takeIf { it == 1 } })
    }

    @Test
    fun paidUserCreatesFolderThatStaysAfterRecreate() {
        seed()
        val app: Application = RuntimeEnvironment.getApplication()
        TestPages.buy(app)
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
            .putBoolean("preferences_start_with_camera", false).commit()
        val controller = Robolectric.buildActivity(MainActivity2::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = { controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as HistoryFragment2 }

        shown().requireView().findViewById<android.view.View>(R.id.fab_add_folder).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("New folder", dialog.findViewById<EditText>(R.id.input_view).text.toString())
        dialog.findViewById<android.view.View>(R.id.btn_delete).performClick()
        dialog.findViewById<EditText>(R.id.input_view).setText("Trips")
        dialog.findViewById<android.view.View>(R.id.btn_done).performClick()
        assertFalse(dialog.isShowing)
        row(shown(), "Trips")

        controller.recreate()
        row(shown(), "Trips")
        assertEquals(FileSysType.DIR, io { AppDatabase.INSTANCE.fileSysDao().findByPathAndName("Trips", "/") }?.type)
    }

    @Test
    fun listsFolderAndDocument() {
        seed()
        io { AppDatabase.INSTANCE.fileSysDao().insert(FileSysEntry.Factory.createChild(FileSysEntry.ROOT, "Work", FileSysType.DIR)) }

        val fragment = open()
        await("list") { names(fragment).takeIf { it.containsAll(listOf("Work", "Report")) } }
    }

    @Test
    fun emailOfACheckedDocumentAttachesItsPdf() {
        // the provider shares from this test's data folder, so the documents go there
        val firstFiles = File(PdfManager.rootDir).parentFile!!
        documentsUnder(RuntimeEnvironment.getApplication().filesDir)
        try { emailTheCheckedReport() } finally { documentsUnder(firstFiles) }
    }

    private fun emailTheCheckedReport() {
        seed()
        val fragment = open()
        row(fragment, "Report")
        fragment.requireView().findViewById<android.view.View>(R.id.top_menu_del).performClick()
        await("box") {
            // the list may be loaded again meanwhile, so the row is looked up by its name
            val index = names(fragment).indexOf("Report")
            fragment.historyRecyclerView.scrollToPosition(index)
            fragment.historyRecyclerView.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<android.view.View>(R.id.cb_select)
        }.performClick()
        fragment.requireView().findViewById<android.view.View>(R.id.btn_email).performClick()
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        val send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        val files = send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals(listOf("Report.pdf"), files.map { it.lastPathSegment })
    }
}
