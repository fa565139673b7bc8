package com.obmeren.pdf.function.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.ui.FragmentNavigator
import com.obmeren.pdf.ui.addFragment
import com.zalratec.pdf.function.read.ReadingFragment
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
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
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.AppInitializer
import unnamed.OpenFileFragment
import java.io.File

/** A PDF handed to the app by another app: the home screen keeps a copy, records it and opens the copy in the reader. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Stands for MainActivity2: pages go into its fragment container, as its navigate does. */
    class Host : FragmentActivity(), FragmentNavigator {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        }

        override fun navigate(fragment: Fragment, str: String?, z: Boolean) {
            addFragment(fragment, str, z)
        }
    }

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppInitializer.attach(app)
    }

    @Test
    fun sharedPdfIsCopiedRecordedAndOpened() {
        val pdf = tmp.newFile("handout.pdf")
        PDDocument().use { it.addPage(PDPage()); it.addPage(PDPage()); it.save(pdf) }
        File(OpenFileFragment.tempDirPath).mkdirs()
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
        val controller = Robolectric.buildActivity(Host::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.setup().get()
        host.navigate(HomeFragment(), null, true)

        val copy = File(OpenFileFragment.tempDirPath, "handout.pdf")
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { DocDatabase.INSTANCE.pdfDao().getByPath(copy.path) } == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(pdf.length(), copy.length())
        assertEquals("handout", runBlocking { DocDatabase.INSTANCE.pdfDao().getByPath(copy.path) }!!.secondName)
        val reader = host.supportFragmentManager.findFragmentByTag(ReadingFragment::class.java.name)
        assertTrue("shown: $reader", reader is ReadingFragment)
        assertEquals(copy.path, reader!!.requireArguments().getString("key_file_path_20201222"))
    }

    @Test
    fun aiScanWithoutTheStoreAppOpensTheWebStore() {
        val app: Application = RuntimeEnvironment.getApplication()
        // this test's application, where an earlier test in the class set another
        AppContextHolder.appContext = app
        // a phone with a browser and no store app
        shadowOf(app).checkActivities(true)
        val browser = android.content.ComponentName("com.android.browser", "com.android.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.setup().get()
        val home = HomeFragment()
        host.navigate(home, null, true)
        shadowOf(Looper.getMainLooper()).idle()

        val list = home.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.entrance_list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.aiscan", shadowOf(app).nextStartedActivity?.dataString)
    }
}
