package com.obmeren.pdf.function.history.item

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import camera.standin.StandInCamera
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.function.gallery.GalleryActivityTest
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.click
import com.obmeren.pdf.function.history.savedReport
import com.obmeren.pdf.function.history.shown
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.MainActivity2
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.FileSysEntry
import unnamed.HistoryFragment2
import unnamed.SharedPrefsManager
import unnamed.TestPages
import java.io.File
import java.io.FileOutputStream

/**
 * A saved two-page scan in the main screen's list: its detail page's add tile offers "Take another
 * photo", whose page taken on the capture screen is saved into that document, and the album.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryItemAddPageTest {
    private lateinit var main: MainActivity2
    private lateinit var doc: PdfDocument

    @Before
    fun aSavedScanInTheList() {
        startAsNewProcess()
        SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", 0).apply()
        assertTrue(OpenCVLoader.initDebug())
        doc = savedReport(2)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The app from the launcher, on the list or (the setting's default) on the capture screen. */
    private fun start(withCamera: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
            .putBoolean("preferences_start_with_camera", withCamera).commit()
        main = Robolectric.setupActivity(MainActivity2::class.java)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun backToWhiteboard() {
        CaptureFragment.captureMode = 0
        HistoryItemFragment2.fromAiScanJump = false
        StandInCamera.setScene(null)
    }

    /** The grid's item at position, laid out as the screen shows it. */
    private fun item(grid: RecyclerView, position: Int): View = await("item $position") {
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun documentsListed(list: HistoryFragment2) = list.historyAdapter.items.count { it.value is FileSysEntry }

    /** The document's row, its detail page's add tile after the two pages, then the sheet's choice. */
    private fun addPage(list: HistoryFragment2, choice: Int) {
        click(item(list.requireView().findViewById(R.id.history_recyclerview), 0).findViewById(R.id.rl_history_item_layout))
        val detail = main.shown<HistoryItemFragment2>("the detail page") { it.historyAdapter.items.size == 3 && HistoryItemFragment2.pdfItem != null }
        click(item(detail.requireView().findViewById(R.id.history_item_recyclerview), 2))
        click(ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(choice))
    }

    /** The edit page opened for the document with one new page: save gives the document's PDF three pages. */
    private fun savedWithThreePages(): EditFragment {
        val edit = main.shown<EditFragment>("the edit page") { it.imageAdapter.isAttached && it.editBeans.size == 1 }
        assertEquals(doc.lastSaveTime, edit.recordId)
        assertTrue(edit.historyItemAddPage)
        // One editor only: the capture screen under the pages leaves the detail page's pick alone.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is EditFragment })
        click(edit.requireView().findViewById(R.id.btn_save))
        val saved = await("the saved document") { edit.pdfInfo }
        Loader.loadPDF(File(saved.pdfPath)).use { pdf -> assertEquals(3, pdf.numberOfPages) }
        return edit
    }

    /** The capture screen is the page shown, in batch mode (a scan's mode), with that tab picked. */
    private fun inBatchMode(): CaptureFragment {
        val capture = await("the capture screen") {
            main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? CaptureFragment
        }
        assertEquals(3, CaptureFragment.captureMode)
        val tab = capture.stableTabView.getTabAt(capture.stableTabView.currentPosition) as TextView
        assertEquals(main.resources.getStringArray(R.array.capture_modes)[3], tab.text)
        return capture
    }

    @Test
    fun aPhotoTakenFromTheDetailPageIsSavedIntoTheDocument() {
        start(false)
        val list = main.shown<HistoryFragment2>("the list") { documentsListed(it) == 1 }
        addPage(list, 0)
        val capture = inBatchMode()

        val scene = File(main.cacheDir, "scene.png")
        FileOutputStream(scene).use {
            TestPages.scene(arrayOf(Point(100, 60), Point(700, 60), Point(700, 540), Point(100, 540)))
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        StandInCamera.setScene(scene.path)
        click(capture.shutterView!!)
        await("the photo") { capture.capturedPaths.takeIf { it.size == 1 } }
        click(capture.btnAlbum!!)

        savedWithThreePages()
        assertEquals(1, documentsListed(list))
    }

    @Test
    fun theCaptureScreenUnderTheListComesBackInTheDocumentsMode() {
        start(true)
        val capture = main.shown<CaptureFragment>("the capture screen")
        click(capture.binding.thirdView)
        addPage(main.shown("the list") { documentsListed(it) == 1 }, 0)
        // The detail page and the list close over the capture screen the app opened on.
        assertEquals(capture, inBatchMode())
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        // The list opens again and stays.
        click(capture.binding.thirdView)
        main.shown<HistoryFragment2>("the list again")
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aPhotoPickedInTheAlbumIsSavedIntoTheDocument() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        Robolectric.buildContentProvider(GalleryActivityTest.MediaProvider::class.java).create(MediaStore.AUTHORITY)
        val photo = TestPages.page(app.cacheDir, "photo.png", "ADDED PAGE")
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", photo.absolutePath)
            put("datetaken", System.currentTimeMillis())
        })
        start(true)
        click(main.shown<CaptureFragment>("the capture screen").binding.thirdView)
        addPage(main.shown("the list") { documentsListed(it) == 1 }, 1)

        // The photo after the month header, handed back to the app.
        val request = shadowOf(main).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()
        click(item(gallery.findViewById(R.id.image_list_view), 1))
        click(gallery.findViewById(R.id.btn_done))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        assertEquals(photo.absolutePath, savedWithThreePages().editBeans[0].originalSrc)
    }
}
