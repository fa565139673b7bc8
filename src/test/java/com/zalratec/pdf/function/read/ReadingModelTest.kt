package com.zalratec.pdf.function.read

import android.app.Application
import com.lanredex.wordengine.WordEngine
import com.obmeren.db.DocDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AppContextHolder
import unnamed.ExportResult
import unnamed.WordViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun starringTheOpenFileIsSavedInDocDatabase() {
        val path = tmp.newFile("notes.pdf").path
        val dao = DocDatabase.INSTANCE.pdfDao()
        runBlocking { dao.save(ExportResult().apply { filePath = path }) }

        val model = WordViewModel(app)
        model.initBean(path)
        waitFor { model.engineState != null }
        model.setStar(true)
        waitFor { runBlocking { dao.getByPath(path) }?.starred == true }

        assertTrue(runBlocking { dao.getByPath(path) }!!.starred)
    }

    @Test
    fun wordFileTextIsShown() {
        val docx = tmp.newFile("letter.docx")
        WordEngine.SingleHolder.INSTANCE.getINSTANCE().saveAsDocx("Dear reader", docx)

        val model = WordViewModel(app)
        model.loadWord(docx.path)
        waitFor { model.searchQuery.value != null }

        assertEquals("Dear reader\n", model.searchQuery.value)
    }
}
