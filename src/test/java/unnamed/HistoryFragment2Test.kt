package unnamed

import android.app.Application
import android.os.Looper
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.ui.showFragment
import com.obmeren.pdf.ui.NoBarBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pdf.document.scanner.pro.R
import java.io.File

/** The main screen's documents list, shown in the app's activity on the Room database. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragment2Test {

    private fun <T> await(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    private fun <T> io(read: () -> T): T = runBlocking(Dispatchers.IO) { read() }

    private fun open(): HistoryFragment2 {
        val controller = Robolectric.buildActivity(NoBarBaseActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(R.layout.activity_main2)
        controller.start().resume()
        val fragment = activity.showFragment(HistoryFragment2::class.java, null, false) as HistoryFragment2
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun names(fragment: HistoryFragment2) =
        fragment.historyAdapter.items.map { (it.value as FileSysEntry).name }

    @Test
    fun listsFolderAndDocument() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppInitializer.attach(app)
        val dao = AppDatabase.INSTANCE.fileSysDao()
        val folder = FileSysEntry.Factory.createChild(FileSysEntry.ROOT, "Work", FileSysType.DIR)
        io { dao.insert(folder) }
        val doc = PdfDocument.Factory.create("Report")
        File(doc.configPath).writeText(doc.toJson().toString())
        val docEntry = FileSysEntry(FileSysEntry.ROOT.name, FileSysEntry.ROOT.name, doc.secondName, FileSysType.FILE)
        docEntry.length = runBlocking { PdfDataHelper.insertPdfBean(doc) }
        io { dao.insert(docEntry) }

        val fragment = open()
        val shown = await("list") { names(fragment).takeIf { it.size == 2 } }
        assertEquals(setOf("Work", "Report"), shown.toSet())
    }
}
