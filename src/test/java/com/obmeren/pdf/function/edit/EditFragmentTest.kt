package com.obmeren.pdf.function.edit

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.pdf.function.sign.HistorySignActivity
import android.view.MotionEvent
import unnamed.Signature
import unnamed.saveBitmap
import com.obmeren.pdf.function.sign.drawStroke
import unnamed.PrefsHelper
import unnamed.SaveSuccessDialog
import unnamed.SaveSuccessDialogFragment
import unnamed.RecorderDialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.obmeren.pdf.function.pdf.PdfManager
import android.provider.MediaStore
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.billing.compat2.PayManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.history.await
import com.obmeren.pdf.function.history.documentsUnder
import com.obmeren.pdf.function.ocr.OCRResultFragment
import com.obmeren.pdf.function.history.io
import com.obmeren.pdf.function.history.startAsNewProcess
import com.obmeren.pdf.function.pdf.AppDatabase
import camera.standin.StandInCamera
import com.obmeren.pdf.ui.CaptureFragment
import org.apache.pdfbox.Loader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import unnamed.AnalyticsTracker
import unnamed.CacheDbHelper
import unnamed.FileSysEntry
import unnamed.ImageSources
import unnamed.SharedPrefsManager
import unnamed.TestPages
import unnamed.TextRecognitionTask
import java.io.File

/**
 * The edit page gets two captured pages as the capture screen hands them over (their paths on the
 * image-path flag), shows them with the document filter, and rotates, deletes, saves as PDF, or in
 * OCR mode sends them to recognition; a drawn signature is placed on a page and saved into it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditFragmentTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: EditFragment
    private lateinit var pages: List<File>

    private fun open(mode: Int) {
        // The app loads OpenCV at start-up; the document filter runs on it.
        assertTrue(OpenCVLoader.initDebug())
        CaptureFragment.captureMode = mode
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        pages = listOf(
            TestPages.page(activity.cacheDir, "p1.png", "FIRST PAGE"),
            TestPages.page(activity.cacheDir, "p2.png", "SECOND PAGE", "LOWER LINE")
        )
        // As the capture screen hands them over (openNewEditor): the paths first, then the page.
        AnalyticsTracker.Instances.flagStore.getLiveData("imvbikenw_efnib").value = ArrayList(pages.map { it.path })
        fragment = EditFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        await("the filtered pages") { fragment.takeIf { it.imageAdapter.isAttached } }
    }

    private fun click(id: Int) {
        fragment.requireView().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun unpaid() {
        startAsNewProcess()
        // The day's batch-mode saves are kept in the process's key-value store: a new user has none.
        SharedPrefsManager.castSp("PrefCommon").edit().putInt("batchtakephototime_adna", 0).apply()
        PayManager.init(RuntimeEnvironment.getApplication(), Billing)
        PayManager.setPurchases(null)
    }

    @After
    fun close() {
        PayManager.setPurchases(null)
        // The flag bus lives as long as the process: the flags these tests set (pages, saved name)
        // are not left to later tests.
        val channels = AnalyticsTracker::class.java.getDeclaredField("channels").apply { isAccessible = true }
        (channels.get(AnalyticsTracker.Instances.flagStore) as MutableMap<*, *>).clear()
        CaptureFragment.captureMode = 0
        if (!::fragment.isInitialized) return
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
    }

    @Test
    fun opensWithTheCapturedPagesFiltered() {
        open(3)
        assertEquals(pages.map { it.path }, fragment.editBeans.map { it.originalSrc })
        assertEquals(2, fragment.imageAdapter.itemCount)
        for (bean in fragment.editBeans) {
            val shown = bean.displayDatas.pageSrc
            assertNotEquals(bean.cropSrc, shown)
            assertTrue(File(shown).isFile)
        }
        assertEquals("1 / 2", fragment.requireView().findViewById<TextView>(R.id.text_page_info).text.toString())
        // No placeholder title, and the page hides the list under it.
        assertEquals("", fragment.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(255, Color.alpha((fragment.requireView().background as ColorDrawable).color))
        // Once the first page's preview has loaded over it, the scan laser sweeps down it.
        await("the scan laser") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            fragment.requireView().findViewById<ScanLaserImageView>(R.id.scan_iv).takeIf { it.isShown && it.scanning }
        }
    }

    @Test
    fun aPictureTakenInSingleModeOpensTheEditPage() {
        assertTrue(OpenCVLoader.initDebug())
        CaptureFragment.captureMode = 2
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        val picture = TestPages.page(activity.cacheDir, "shot.png", "TAKEN PAGE")
        StandInCamera.setScene(picture.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val capture = CaptureFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, capture).commitNow()
        capture.shutterView!!.performClick()
        fragment = await("the edit page") {
            activity.supportFragmentManager.fragments.filterIsInstance<EditFragment>().firstOrNull()
                ?.takeIf { it.isResumed && it.imageAdapter.isAttached }
        }
        assertEquals(1, fragment.editBeans.size)
        assertEquals(picture.length(), File(fragment.editBeans[0].originalSrc).length())
        assertEquals(1, fragment.imageAdapter.itemCount)
    }

    @Test
    fun rotateTurnsThePageShown() {
        open(3)
        val before = fragment.editBeans[0].displayDatas.pageSrc
        click(R.id.btn_rotate)
        val turned = await("the turned page") {
            fragment.editBeans[0].displayDatas.pageSrc.takeIf { it != before && !fragment.isRotating }
        }
        val image = BitmapFactory.decodeFile(turned)
        val old = BitmapFactory.decodeFile(before)
        assertEquals(old.height, image.width)
        assertEquals(old.width, image.height)
    }

    @Test
    fun deleteAsksAndRemovesThePage() {
        open(3)
        click(R.id.btn_del)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(pages[1].path), fragment.editBeans.map { it.originalSrc })
        assertEquals("1 / 1", fragment.requireView().findViewById<TextView>(R.id.text_page_info).text.toString())
    }

    @Test
    fun reorderShowsThePagesInAGrid() {
        open(3)
        click(R.id.btn_recorder)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RecorderDialogFragment>().single()
        assertEquals(fragment.editBeans, dialog.editBeans)
        assertEquals(2, dialog.recyclerView.adapter!!.itemCount)
        dialog.btnDone.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is RecorderDialogFragment })
    }

    @Test
    fun reorderGridFitsThePortraitScreen() {
        open(3)
        click(R.id.btn_recorder)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RecorderDialogFragment>().single()
        // The square grid is sized from the screen's width, not its (larger) height.
        assertTrue(dialog.requireDialog().window!!.attributes.width <= activity.resources.displayMetrics.widthPixels)
    }

    @Test
    fun saveWritesThePdfAndRecordsIt() {
        val firstFiles = File(PdfManager.rootDir).parentFile!!
        // The share goes through the FileProvider, which shares from this test's folders.
        documentsUnder(RuntimeEnvironment.getApplication().filesDir)
        try { saveAndUseTheDialog() } finally { documentsUnder(firstFiles) }
    }

    private fun saveAndUseTheDialog() {
        open(3)
        click(R.id.btn_save)
        val doc = await("the saved document") { fragment.pdfInfo }
        Loader.loadPDF(File(doc.pdfPath)).use { pdf -> assertEquals(2, pdf.numberOfPages) }
        val entries = io { AppDatabase.INSTANCE.fileSysDao().listChildren(FileSysEntry.ROOT) }
        assertTrue(entries.any { it.name == doc.secondName && it.length == doc.lastSaveTime })
        // Saved from the capture flow, the success dialog shows the document's name.
        val dialog = ShadowDialog.getLatestDialog() as SaveSuccessDialog
        assertEquals(doc.originalName, dialog.title)
        // Its share button sends the saved PDF; save to album puts the page images in the gallery.
        dialog.findViewById<View>(R.id.btn_share).performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        assertEquals(File(doc.pdfPath).name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        dialog.findViewById<View>(R.id.btn_save).performClick()
        val inserts = await("the album inserts") { shadowOf(activity.contentResolver).insertStatements.takeIf { it.size == 2 } }
        assertTrue(inserts.all { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    /** PdfManager fixes its folders under the process's first test's data folder; they go under [files], as in a new process. */
    @Test
    fun ocrModeSendsThePagesToRecognition() {
        // The OCR source as the application registers it at start-up.
        val app = RuntimeEnvironment.getApplication()
        val task = TextRecognitionTask()
        ImageSources.application = app
        task.init(app)
        ImageSources.sources["firebase_text_recognize"] = task
        open(1)
        // Recognition is for paying users: the test's own purchase.
        PayManager.proxy.googlePay.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(0).build(),
            mutableListOf(Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"com.billing.year\"],\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "sig"))
        )
        shadowOf(Looper.getMainLooper()).idle()

        click(R.id.btn_save)
        // Each shown page is read and its text kept in the OCR cache under its path; then the
        // loading dialog ends.
        val texts = await("the recognized pages") {
            // The loading dialog closes 100 ms after the last page, on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val found = fragment.editBeans.mapNotNull { bean ->
                CacheDbHelper(app).readableDatabase.use { db ->
                    db.query("text", arrayOf("json"), "trpasdq=?", arrayOf(bean.displayDatas.pageSrc), null, null, "id DESC").use { row ->
                        if (row.moveToFirst()) row.getString(0) else null
                    }
                }
            }
            found.takeIf { it.size == 2 && !fragment.wordLoadingDialog.isAdded }
        }
        val json = texts[0]
        assertTrue(json, json.contains("FIRST PAGE"))
        // and the pages go on to the OCR result page.
        await("the OCR result page") {
            activity.supportFragmentManager.fragments.filterIsInstance<OCRResultFragment>().firstOrNull { it.isResumed }
        }
    }

    @Test
    fun ocrModeFirstShowsTheLanguageGuideWhichOpensTheLanguages() {
        SharedPrefsManager.castSp("PrefCommon").edit().putBoolean("jskadkjs_dsnnjkn_sdf", false).apply()
        open(1)
        val guide = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.tips_ocr_recognition_language_title), guide.findViewById<TextView>(R.id.title).text.toString())
        guide.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        await("the language choice") { activity.supportFragmentManager.fragments.firstOrNull { it is SaveSuccessDialogFragment && it.isResumed } }
    }

    @Test
    fun aDrawnSignatureIsPlacedOnThePage() {
        // A paying user who has seen the signature guide once.
        TestPages.buy(RuntimeEnvironment.getApplication())
        PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
        open(3)
        // The second, taller page.
        click(R.id.btn_next_page)
        await("page 2") { fragment.currentPage.takeIf { it == 1 } }

        // Sign, then the handwritten signature in the sheet: with no saved signature yet, the pad opens.
        click(R.id.btn_sign)
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(0).performClick()
        val intent = await("the signature pad") { shadowOf(activity).nextStartedActivity }
        val pad = Robolectric.buildActivity(HandwrittenSignatureActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        pad.findViewById<View>(R.id.color_red).performClick()
        drawStroke(pad.findViewById(R.id.handwritten_signature_view))
        pad.findViewById<View>(R.id.btn_save).performClick()

        // The signature is placed on the page shown, as a sticker; the screen draws the page with it.
        val pages = fragment.binding.imageContainer.getChildAt(0) as RecyclerView
        val page = await("the signature sticker") {
            (pages.findViewHolderForAdapterPosition(1) as EditImageAdapter.ImageViewHolder?)
                ?.takeIf { it.stickerView.stickers.size == 1 }?.itemView
        }
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))

        val unsigned = BitmapFactory.decodeFile(fragment.editBeans[1].displayDatas.pageSrc)
        assertEquals(0, reddish(unsigned))
        // Save draws it into the page image.
        click(R.id.btn_save)
        await("the saved document") { fragment.pdfInfo }
        val signed = BitmapFactory.decodeFile(fragment.editBeans[1].displayDatas.pageSrc)
        val red = reddish(signed)
        assertTrue("red pixels: $red", red > 10)
    }

    @Test
    fun aDeletedSignatureIsLeftOutOfTheSavedPage() {
        TestPages.buy(RuntimeEnvironment.getApplication())
        PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
        // Two saved signatures: the blue one is the newer and is listed first.
        for ((time, ink) in listOf(2L to Color.BLUE, 1L to Color.RED)) {
            val image = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(ink) }
            io { AppDatabase.INSTANCE.pdfEntityDao().insert(Signature(time, saveBitmap(image, PdfManager.signaturePath, Bitmap.CompressFormat.PNG), 0)) }
        }
        open(3)
        // Each is placed from the saved-signature list that the sign button opens: blue, then red.
        for (row in 0..1) {
            click(R.id.btn_sign)
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.btn_container).getChildAt(0).performClick()
            val intent = await("the saved signatures") { shadowOf(activity).nextStartedActivity }
            val list = Robolectric.buildActivity(HistorySignActivity::class.java, intent).setup().visible().get()
            await("the list") { list.findViewById<RecyclerView>(R.id.list_view)?.takeIf { it.childCount == 2 } }
                .getChildAt(row).findViewById<View>(R.id.sign).performClick()
        }
        val pages = fragment.binding.imageContainer.getChildAt(0) as RecyclerView
        val holder = await("the two stickers") {
            (pages.findViewHolderForAdapterPosition(0) as EditImageAdapter.ImageViewHolder?)?.takeIf { it.stickerView.stickers.size == 2 }
        }
        holder.itemView.draw(Canvas(Bitmap.createBitmap(holder.itemView.width, holder.itemView.height, Bitmap.Config.ARGB_8888)))
        // The red one, placed last, is deleted by its delete button.
        val corner = holder.stickerView.stickers[1].points
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            holder.stickerView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, corner[0], corner[1], 0))
        }
        click(R.id.btn_save)
        await("the saved document") { fragment.pdfInfo }
        val saved = BitmapFactory.decodeFile(fragment.editBeans[0].displayDatas.pageSrc)
        assertTrue(inked(saved, Color::blue) > 10)
        assertEquals(0, inked(saved, Color::red))
    }

    private fun reddish(page: Bitmap) = inked(page, Color::red)

    /** The pixels of an ink on the white page: its channel (red or blue) well above the other two. */
    private fun inked(page: Bitmap, channel: (Int) -> Int): Int {
        var inked = 0
        for (y in 0 until page.height) for (x in 0 until page.width) {
            val p = page.getPixel(x, y)
            if (listOf(Color.red(p), Color.green(p), Color.blue(p)).count { channel(p) - it > 50 } == 2) inked++
        }
        return inked
    }
}
