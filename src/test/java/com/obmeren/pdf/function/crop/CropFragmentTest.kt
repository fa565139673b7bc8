package com.obmeren.pdf.function.crop

import android.graphics.BitmapFactory
import android.graphics.Bitmap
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import unnamed.BitmapCache
import unnamed.CropResult
import unnamed.TestPages
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * A photo of a page is opened on the edit page, whose crop button opens the crop screen with it;
 * the page is detected there and done crops it to the detected corners.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropFragmentTest {
    private lateinit var edit: EditFragment
    private var handed: Any? = null

    private fun openCrop(): CropFragment {
        startAsNewProcess()
        // The app loads OpenCV at start-up; the crops go under the documents folder.
        assertTrue(OpenCVLoader.initDebug())
        File(PdfManager.rootDir).mkdirs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        val page = arrayOf(Point(150, 110), Point(620, 80), Point(660, 500), Point(180, 530))
        val photo = File(activity.cacheDir, "photo.png")
        FileOutputStream(photo).use { TestPages.scene(page).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As the capture screen hands the page over to the edit page.
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = arrayListOf(photo.path)
        edit = EditFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, edit).commitNow()
        await("the edit page") { edit.takeIf { it.imageAdapter.isAttached } }
        AnalyticsTracker.Instances.flagStore.getLiveData("cufywenbier_scbbte").observeForever { handed = it }

        edit.requireView().findViewById<android.view.View>(R.id.btn_crop).performClick()
        return await("the detected page") {
            activity.supportFragmentManager.fragments.filterIsInstance<CropFragment>().firstOrNull()
                ?.takeIf { it.isResumed && it.binding.cropImageView.drawable != null && it.binding.cropView.moveEnabled }
        }
    }

    @Test
    fun doneCropsThePhotoToTheDetectedPage() {
        val crop = openCrop()
        crop.binding.btnDone.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = handed as CropResult
        val cropped = BitmapFactory.decodeFile(result.cropDstOut)
        // The page's quad is about 476 x 421 (its mean edge lengths).
        assertTrue("${cropped.width} x ${cropped.height}", Math.abs(cropped.width - 476) <= 8 && Math.abs(cropped.height - 421) <= 8)
        assertEquals(4, result.cropPoints!!.size)
        assertTrue(crop.isRemoving || !crop.isAdded)
        // The edit page now shows the crop, with the page's filter (the document filter) applied to it.
        assertEquals(result.cropDstOut, edit.editBeans[0].cropSrc)
        val shown = await("the filtered crop") { edit.editBeans[0].displayDatas.pageSrc.takeIf { it != result.cropDstOut } }
        assertEquals(cropped.width, BitmapFactory.decodeFile(shown).width)
    }

    @Test
    fun afterARotateDoneCropsTheWholeTurnedPhoto() {
        val crop = openCrop()
        // The crop page hides the page under it.
        assertEquals(255, Color.alpha((crop.requireView().background as ColorDrawable).color))
        crop.binding.btnRotate.performClick()
        await("the turned photo") { crop.binding.cropImageView.drawable?.takeIf { it.intrinsicHeight > it.intrinsicWidth } }
        crop.binding.btnDone.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The 800 x 600 photo, turned, with its whole area selected.
        val cropped = BitmapFactory.decodeFile((handed as CropResult).cropDstOut)
        assertTrue("${cropped.width} x ${cropped.height}", Math.abs(cropped.width - 600) <= 8 && Math.abs(cropped.height - 800) <= 8)
    }

    @Test
    fun pagesLoadedPastTheCacheSizeAreFreedOnceNothingHoldsThem() {
        startAsNewProcess()
        val cache = BitmapCache.INSTANCE
        val size = cache.memoryCache.maxSize()
        // Room for one 400 x 300 page (469 KB), so the second page loaded evicts the first.
        cache.memoryCache.resize(500)
        try {
            val pages = (1..2).map { n ->
                val photo = File(RuntimeEnvironment.getApplication().cacheDir, "page$n.png")
                FileOutputStream(photo).use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                // As the crop screen loads its page; the callback keeps no hold on it.
                var loaded: WeakReference<Bitmap>? = null
                cache.load(photo.path) { loaded = WeakReference(it) }
                await("page $n") { loaded }.also { shadowOf(cache.thread.looper).idle() }
            }
            repeat(5) { System.gc(); Thread.sleep(20) }
            assertNull(pages[0].get())
            assertNotNull(pages[1].get())
        } finally {
            cache.memoryCache.resize(size)
        }
    }
}
