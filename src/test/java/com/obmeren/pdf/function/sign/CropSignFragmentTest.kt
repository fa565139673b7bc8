package com.obmeren.pdf.function.sign

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obmeren.pdf.function.edit.EditFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.PrefsHelper
import unnamed.TestPages
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.startAsNewProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.AnalyticsTracker
import java.io.File

/** The sign sheet's album choice: a signature photographed on paper is cropped and handed to the edit page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropSignFragmentTest {
    @Test
    fun pickedPhotoIsCroppedIntoASignature() {
        startAsNewProcess()
        assertTrue(OpenCVLoader.initDebug())
        // A paying user who has seen the signature guide once, on the edit page with one page.
        TestPages.buy(RuntimeEnvironment.getApplication())
        PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = arrayListOf(TestPages.page(activity.cacheDir, "p1.png", "FIRST PAGE").path)
        val edit = EditFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, edit).commitNow()
        await("the edit page") { edit.takeIf { it.imageAdapter.isAttached } }

        // Sign, then the album choice in the sheet: the gallery opens.
        edit.requireView().findViewById<View>(R.id.btn_sign).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(1).performClick()
        assertEquals(Intent.ACTION_PICK, await("the gallery") { shadowOf(activity).nextStartedActivity }.action)
        // Dark strokes on white paper, as the gallery hands it back (a uri); the app's main
        // activity hands the result to its fragments.
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawLine(60f, 100f, 340f, 100f, Paint().apply { color = Color.rgb(30, 30, 30); strokeWidth = 12f })
        }
        val file = File(activity.cacheDir, "paper.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        activity.supportFragmentManager.fragments.toList().forEach { it.onActivityResult(10086, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        val fragment = await("the crop page") { activity.supportFragmentManager.fragments.filterIsInstance<CropSignFragment>().firstOrNull { it.isResumed } }
        await("the photo under the crop frame") { (fragment.binding?.previewImage?.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 2 * it.height } }

        fragment.binding!!.nameText.performClick()
        val path = await("the signature") { AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value as String? }
        await("the signature on the page") { edit.editBeans[0].displayDatas?.stickers?.takeIf { it == listOf(path) } }
        val sign = BitmapFactory.decodeFile(path)
        var dark = 0
        for (y in 0 until sign.height) for (x in 0 until sign.width) {
            val p = sign.getPixel(x, y)
            if (Color.alpha(p) > 200 && Color.red(p) < 100) dark++
        }
        assertTrue("dark pixels: $dark", dark > 10)
        // The frame starts over the whole photo, so all of the 2:1 photo is kept.
        assertEquals(2f, sign.width.toFloat() / sign.height, 0.05f)
    }
}
