package com.obmeren.pdf.function.sign

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // Dark strokes on white paper, as the gallery hands it back (a uri).
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawLine(60f, 100f, 340f, 100f, Paint().apply { color = Color.rgb(30, 30, 30); strokeWidth = 12f })
        }
        val file = File(activity.cacheDir, "paper.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val fragment = CropSignFragment().apply { arguments = Bundle().apply { putParcelable("iniw_sniwbiq", Uri.fromFile(file)) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        // The layout's placeholder shows first; the photo replaces it once it is copied and loaded.
        await("the photo under the crop frame") { (fragment.binding?.previewImage?.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 2 * it.height } }

        fragment.binding!!.nameText.performClick()
        val path = await("the signature") { AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value as String? }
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
