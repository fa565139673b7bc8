package com.obmeren.pdf

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.crop.CropFragment
import com.obmeren.pdf.function.edit.EditFragment
import com.obmeren.pdf.function.filter.FilterFragment
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.function.gallery.GalleryActivityTest
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.click
import com.obmeren.pdf.function.history.shown
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.CaptureFragmentTest.tap
import com.obmeren.pdf.ui.MainActivity2
import camera.standin.StandInCamera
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
import unnamed.SaveSuccessDialog
import unnamed.SharedPrefsManager
import unnamed.TestPages
import java.io.File
import java.io.FileOutputStream

/**
 * A new user on the main screen's document list: the scan button opens the capture screen, two
 * pages are taken in batch mode, each is cropped to its detected page, one gets a filter and one
 * is turned; save writes a two-page PDF that the list shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFlowTest {
    private lateinit var main: MainActivity2
    private lateinit var history: HistoryFragment2

    @Before
    fun openTheList() {
        startAsNewProcess()
        // The day's batch- and whiteboard-mode saves are kept in the process's key-value store: a new user has none.
        SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", 0).putInt("whiteboardtakephototime_adna", 0).apply()
        // The app loads OpenCV at start-up; the pages go under the documents folder.
        assertTrue(OpenCVLoader.initDebug())
        File(PdfManager.rootDir).mkdirs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
            .putBoolean("preferences_start_with_camera", false).commit()
        main = Robolectric.setupActivity(MainActivity2::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        history = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as HistoryFragment2
    }

    @After
    fun backToSingleMode() {
        CaptureFragment.captureMode = 0
        StandInCamera.setScene(null)
    }

    private fun scan(): CaptureFragment {
        // The list's floating menu opens at its main button and shows the scan button.
        tap(history.requireView().findViewById(R.id.fab_expand_menu_button))
        tap(history.requireView().findViewById(R.id.fab_scan))
        return main.shown("the capture screen")
    }

    private fun savedAndListed(edit: EditFragment): PdfDocument {
        click(edit.requireView().findViewById(R.id.btn_save))
        val doc = await("the saved document") { edit.pdfInfo }
        await("the document in the list") {
            history.historyAdapter.items.firstOrNull { (it.value as? FileSysEntry)?.name == doc.secondName }
        }
        return doc
    }

    @Test
    fun twoScannedPagesCroppedFilteredTurnedAndSaved() {
        val quads = listOf(
            arrayOf(Point(150, 110), Point(620, 80), Point(660, 500), Point(180, 530)),
            arrayOf(Point(100, 60), Point(700, 60), Point(700, 540), Point(100, 540))
        )
        // The pages' sizes: the mean lengths of their quads' edges.
        val sizes = listOf(476 to 421, 600 to 480)
        val scenes = quads.mapIndexed { i, quad ->
            File(main.cacheDir, "scene$i.png").also { f ->
                FileOutputStream(f).use { TestPages.scene(quad).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }

        // The batch tab: each picture is kept until the album button hands them all on.
        val capture = scan()
        CaptureFragment.captureMode = 3
        for ((i, scene) in scenes.withIndex()) {
            StandInCamera.setScene(scene.path)
            click(capture.shutterView!!)
            await("picture ${i + 1}") { capture.capturedPaths.takeIf { it.size == i + 1 } }
        }
        click(capture.btnAlbum!!)
        val edit = main.shown<EditFragment>("the edit page") { it.imageAdapter.isAttached && it.editBeans.size == 2 }

        // Each page is cropped to the page found in it.
        for (i in 0..1) {
            if (i == 1) {
                click(edit.requireView().findViewById(R.id.btn_next_page))
                await("page 2") { edit.currentPage.takeIf { it == 1 } }
            }
            click(edit.requireView().findViewById(R.id.btn_crop))
            val crop = main.shown<CropFragment>("the detected page ${i + 1}") {
                it.binding.cropImageView.drawable != null && it.binding.cropView.moveEnabled
            }
            click(crop.binding.btnDone)
            // The crop keeps the page's filter.
            val shown = await("crop ${i + 1} filtered") {
                edit.editBeans[i].displayDatas.pageSrc.takeIf { it != edit.editBeans[i].cropSrc }
            }
            val page = BitmapFactory.decodeFile(shown)
            val (w, h) = sizes[i]
            assertTrue("${page.width} x ${page.height}", Math.abs(page.width - w) <= 8 && Math.abs(page.height - h) <= 8)
        }
        val width = BitmapFactory.decodeFile(edit.editBeans[1].displayDatas.pageSrc).width

        // The grey filter on page 2, applied to all: the light, slightly yellow paper comes back grey.
        val page1 = edit.editBeans[0].displayDatas.pageSrc
        click(edit.requireView().findViewById(R.id.btn_filter))
        val filter = main.shown<FilterFragment>("the filter list") {
            it.savedFilterPaths.isNotEmpty() && it.filterListView.findViewHolderForAdapterPosition(2) != null
        }
        click(filter.filterListView.findViewHolderForAdapterPosition(2)!!.itemView)
        await("the grey page") { filter.savedFilterPaths["G01"] }
        click(filter.requireView().findViewById(R.id.filter_all_switch))
        click(filter.requireView().findViewById(R.id.btn_done))
        await("page 1 filtered too") { edit.editBeans[0].displayDatas.pageSrc.takeIf { it != page1 } }
        for (bean in edit.editBeans) {
            val grey = BitmapFactory.decodeFile(bean.displayDatas.pageSrc)
            val paper = grey.getPixel(grey.width / 2, grey.height / 2)
            assertTrue(Integer.toHexString(paper), Math.abs(Color.red(paper) - Color.blue(paper)) <= 3)
        }

        // Page 2 is turned.
        val before = edit.editBeans[1].displayDatas.pageSrc
        click(edit.requireView().findViewById(R.id.btn_rotate))
        val turned = await("the turned page") {
            edit.editBeans[1].displayDatas.pageSrc.takeIf { it != before && !edit.isRotating }
        }
        assertEquals(width, BitmapFactory.decodeFile(turned).height)

        val doc = savedAndListed(edit)
        Loader.loadPDF(File(doc.pdfPath)).use { pdf -> assertEquals(2, pdf.numberOfPages) }
    }

    /** The device's photos, newest first: each a page with its text. */
    private fun photos(vararg texts: String): List<File> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        Robolectric.buildContentProvider(GalleryActivityTest.MediaProvider::class.java).create(MediaStore.AUTHORITY)
        val now = System.currentTimeMillis()
        return texts.mapIndexed { i, text ->
            TestPages.page(main.cacheDir, "photo$i.png", text).also {
                app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put("_data", it.absolutePath)
                    put("datetaken", now - i * 1000)
                })
            }
        }
    }

    /** In the gallery just opened, picks the images at these grid positions (a month header first) and hands them back. */
    private fun pick(vararg positions: Int) {
        val request = shadowOf(main).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, request.intent).setup().get()
        val grid = await("the gallery's images") {
            gallery.findViewById<RecyclerView>(R.id.image_list_view)?.takeIf { (it.adapter?.itemCount ?: 0) > positions.max() }
        }
        for (position in positions) {
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            click(grid.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        click(gallery.findViewById(R.id.btn_done))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
    }

    @Test
    fun twoImagesFromTheGalleryMakeADocument() {
        val pictures = photos("FIRST PAGE", "SECOND PAGE")
        // With no picture taken yet, the album button opens the gallery.
        click(scan().btnAlbum!!)
        pick(1, 2)

        val edit = main.shown<EditFragment>("the edit page") { it.imageAdapter.isAttached && it.editBeans.size == 2 }
        assertEquals(pictures.map { it.absolutePath }, edit.editBeans.map { it.originalSrc })
        val doc = savedAndListed(edit)
        Loader.loadPDF(File(doc.pdfPath)).use { pdf -> assertEquals(2, pdf.numberOfPages) }
    }

    @Test
    fun aPageAddedFromTheAlbumIsSavedWithTheOthers() {
        val pictures = photos("FIRST PAGE", "ADDED PAGE")
        click(scan().btnAlbum!!)
        pick(1)
        val edit = main.shown<EditFragment>("the edit page") { it.imageAdapter.isAttached && it.editBeans.size == 1 }

        // Add page, then the sheet's album choice: the picked photo becomes the last page, filtered.
        click(edit.requireView().findViewById(R.id.btn_add))
        click(ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(1))
        pick(2)
        await("the added page") { edit.editBeans.takeIf { it.size == 2 && edit.binding.imageContainer.currentItem == 1 } }
        assertEquals(pictures.map { it.absolutePath }, edit.editBeans.map { it.originalSrc })
        // One editor only: the capture screen leaves the edit page's request alone.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is EditFragment })

        val doc = savedAndListed(edit)
        Loader.loadPDF(File(doc.pdfPath)).use { pdf -> assertEquals(2, pdf.numberOfPages) }
    }

    @Test
    fun aNameGivenInTheSaveDialogIsTheListsName() {
        photos("FIRST PAGE")
        click(scan().btnAlbum!!)
        pick(1)
        val edit = main.shown<EditFragment>("the edit page") { it.imageAdapter.isAttached && it.editBeans.size == 1 }
        val doc = savedAndListed(edit)
        val dialog = ShadowDialog.getLatestDialog() as SaveSuccessDialog

        // Cancel in the rename dialog keeps the name; done gives the typed one.
        click(dialog.findViewById(R.id.title_view))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel))
        assertEquals(doc.originalName, dialog.title)
        click(dialog.findViewById(R.id.title_view))
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.input_view).setText("Receipts")
        click(rename.findViewById(R.id.btn_done))
        assertEquals("Receipts", dialog.title)
        await("the new name in the list") {
            history.historyAdapter.items.firstOrNull { (it.value as? FileSysEntry)?.name == "Receipts" }
        }
    }
}
