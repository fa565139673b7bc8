package com.obmeren.pdf.function.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.PdfManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker
import unnamed.FilterResCache
import unnamed.TestPages
import java.io.File
import java.io.FileOutputStream

/**
 * The edit page's filter button opens the filter screen with the page shown; choosing the grey
 * filter there and pressing done hands the filtered page back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterFragmentTest {
    private lateinit var edit: EditFragment
    private lateinit var scene: Bitmap

    private fun openFilter(): FilterFragment {
        startAsNewProcess()
        // The app loads OpenCV at start-up; the filtered pages go under the documents folder.
        assertTrue(OpenCVLoader.initDebug())
        File(PdfManager.rootDir).mkdirs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        val photo = File(activity.cacheDir, "photo.png")
        scene = TestPages.scene(arrayOf(Point(150, 110), Point(620, 80), Point(660, 500), Point(180, 530)))
        FileOutputStream(photo).use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As the capture screen hands the page over to the edit page.
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = arrayListOf(photo.path)
        edit = EditFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, edit).commitNow()
        await("the edit page") { edit.takeIf { it.imageAdapter.isAttached } }

        edit.requireView().findViewById<android.view.View>(R.id.btn_filter).performClick()
        return await("the filter list") {
            activity.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().firstOrNull()
                ?.takeIf { it.savedFilterPaths.isNotEmpty() && it.filterListView.findViewHolderForAdapterPosition(2) != null }
        }
    }

    @Test
    fun aChosenFilterChangesThePagesPixels() {
        val filter = openFilter()
        var handed: Any? = null
        AnalyticsTracker.Instances.flagStore.getLiveData("mpermnwe_dmnau").observeForever { handed = it }
        // G01, the grey filter.
        filter.filterListView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await("the grey page") { filter.savedFilterPaths["G01"] }
        filter.requireView().findViewById<android.view.View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = handed as FilterResCache
        assertEquals("G01", result.filterBean.name)
        val page = BitmapFactory.decodeFile(result.filterImg)
        assertEquals(scene.width, page.width)
        assertEquals(scene.height, page.height)
        // The bluish desk (40, 40, 50) comes back grey.
        val desk = page.getPixel(20, 20)
        assertTrue(Integer.toHexString(desk), Math.abs(Color.red(desk) - Color.blue(desk)) <= 3)
        assertEquals(10, Color.blue(scene.getPixel(20, 20)) - Color.red(scene.getPixel(20, 20)))
        // The edit page now shows the grey page.
        assertEquals(result.filterImg, edit.editBeans[0].displayDatas.pageSrc)
    }

    @Test
    fun theFourLookupFiltersGiveFourDifferentReadablePages() {
        val filter = openFilter()
        // The filter page hides the page under it.
        assertEquals(255, Color.alpha((filter.requireView().background as ColorDrawable).color))
        // R04, S03 and S05 are for paying users: the test's own purchase.
        TestPages.buy(RuntimeEnvironment.getApplication())
        // The desk's and the paper's colours in each filtered page.
        val colours = listOf(1 to "B02", 3 to "R04", 4 to "S03", 5 to "S05").map { (position, name) ->
            filter.filterListView.scrollToPosition(position)
            await("the $name item") { filter.filterListView.findViewHolderForAdapterPosition(position) }.itemView.performClick()
            val page = BitmapFactory.decodeFile(await(name) { filter.savedFilterPaths[name] })
            listOf(page.getPixel(20, 20), page.getPixel(400, 300))
        }
        for (i in 0..3) for (j in i + 1..3) {
            val apart = (0..1).maxOf { k -> listOf(16, 8, 0).maxOf { Math.abs((colours[i][k] shr it and 255) - (colours[j][k] shr it and 255)) } }
            assertTrue("filters $i and $j: $apart", apart >= 8)
        }
        // The paper stays far lighter than the desk.
        for ((desk, paper) in colours) assertTrue(colours.flatten().map { Integer.toHexString(it) }.toString(), Color.green(paper) - Color.green(desk) > 100)
    }
}
