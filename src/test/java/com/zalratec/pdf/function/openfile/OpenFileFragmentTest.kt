package com.zalratec.pdf.function.openfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.android.file.compat.ui.FileSelectorJumpActivity
import com.lanredex.wordengine.WordEngine
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.ui.FragmentNavigator
import com.zalratec.pdf.function.read.ReadingFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import unnamed.OpenFileFragment
import java.io.File

/** Opening a file from the device: pick a source, pick a PDF, the reader shows it. */
@RunWith(RobolectricTestRunner::class)
class OpenFileFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Stands for MainActivity2: shows the fragments the screens navigate to. */
    class Host : FragmentActivity(), FragmentNavigator {
        override fun navigate(fragment: Fragment, str: String?, z: Boolean) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, str)
                .addToBackStack(null).commit()
        }
    }

    @Before
    fun setUp() = startAsNewProcess()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the open-file screen and picks the file through the system picker entry; gives the reader it opens. */
    private fun pick(file: File): ReadingFragment {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.setup().get()
        val fragment = OpenFileFragment.Factory.newInstance(0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .addToBackStack(null).commit()
        idle()

        // The history entry, then the system file picker.
        val list = fragment.recyclerView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(0, fragment.adapter.items[1].type)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        // The picker is started through FileSelectorJumpActivity; it answers with the file.
        val jumpIntent = shadowOf(host).nextStartedActivity
        assertEquals(FileSelectorJumpActivity::class.java.name, jumpIntent.component!!.className)
        val jump = Robolectric.buildActivity(FileSelectorJumpActivity::class.java, jumpIntent).setup().get()
        val pickerIntent = shadowOf(jump).nextStartedActivityForResult.intent
        shadowOf(jump).receiveResult(pickerIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return await("the reader") { host.supportFragmentManager.findFragmentById(android.R.id.content) as? ReadingFragment }
    }

    @Test
    fun pickedPdfOpensInTheReader() {
        val pdf = tmp.newFile("picked.pdf")
        PDDocument().use { it.addPage(PDPage()); it.save(pdf) }

        val reader = pick(pdf)
        assertTrue(reader.requireArguments().getString("key_file_path_20201222")!!.endsWith("picked.pdf"))
    }

    @Test
    fun pickedTextAndWordFilesShowTheirText() {
        val txt = tmp.newFile("notes.txt").apply { writeText("Plain notes") }
        val docx = tmp.newFile("letter.docx")
        WordEngine.SingleHolder.INSTANCE.getINSTANCE().saveAsDocx("Dear reader", docx)

        for ((file, text) in listOf(txt to "Plain notes", docx to "Dear reader")) {
            val reader = pick(file)
            val shown = await("the text of ${file.name}") { reader.binding!!.txtContent.text.toString().ifEmpty { null } }
            assertEquals(text, shown.trim())
            assertEquals(View.VISIBLE, reader.binding!!.txtContent.visibility)
        }
    }
}
