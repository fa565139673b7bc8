package com.obmeren.pdf.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.ui.widget.CameraFocusLightBar
import com.obmeren.pdf.ui.widget.ChangeModeView
import com.obmeren.pdf.ui.widget.LoadingView2
import com.obmeren.pdf.ui.widget.StableTabView
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import java.io.File
import kotlin.math.hypot
import unnamed.AdjustOverlayDrawer
import unnamed.CaptureBinding
import unnamed.CaptureCornerAction
import unnamed.CaptureDialogClickListener
import unnamed.CustomCameraManager
import unnamed.DeviceUtils
import unnamed.HistoryFragment2
import unnamed.ResourceUtils
import unnamed.StoragePermissionDenyListener
import unnamed.TakePictureListener

/**
 * The capture screen: the camera preview with the detected page outlined while auto shot is on,
 * the mode tabs, and the shutter, which writes a picture into the capture folder. The screen is
 * opened with the bundle key "back_fragment_tag" naming the page to go back to.
 */
class CaptureFragment : BaseFragment(), FragmentManager.OnBackStackChangedListener {

    /** Frames are converted for page detection through this one converter (DetectQuadrangleBlock). */
    val yuvConverter: YuvToRgbConverter by lazy { YuvToRgbConverter(requireContext()) }

    /** The last analysed frame, upright, and the page corners found in it (bitmap pixels). */
    var capturedBitmap: Bitmap? = null
    var lastPoints: Array<Point?>? = null
    val capturedPaths = ArrayList<String>()
    var frameCounter = 0

    lateinit var viewFinder: FrameLayout
    lateinit var adjustView: AdjustView
    lateinit var stableTabView: StableTabView
    @JvmField
    var btnAutoShot: View? = null
    @JvmField
    var shutterView: ShutterView? = null
    var btnAlbum: ImageView? = null
    private lateinit var preview: ImageView

    /** Set when auto shot pressed the shutter: the saved picture is then cropped to lastPoints. */
    @JvmField
    var autoShotTriggered = false
    /** The loading view shown while a picture is saved, and the album thumbnail's frame. */
    @JvmField
    var loadingView: LoadingView2? = null
    var albumContainer: View? = null

    /** Auto shot's frame counts (CaptureCornerAction, AdjustOverlayDrawer). */
    @JvmField
    var stableFrameCount = 0
    @JvmField
    var unstableFrameCount = 0
    @JvmField
    var lostFrameCount = 0
    @JvmField
    var detectScore = 0
    @JvmField
    var documentLost = false
    @JvmField
    var hasStableQuad = false

    /** The preview with its tap-to-focus surface and light bar, the mode tabs, the list button and the scan tip. */
    lateinit var binding: CaptureBinding

    /** The scan tip shown after the notice animation, and what hides it again. */
    lateinit var tvScanNotice: TextView
    @JvmField
    val hideNoticeRunnable = Runnable { tvScanNotice.visibility = View.GONE }

    private val handler = Handler(Looper.getMainLooper(), CaptureMessageCallback(this))
    private var cameraManager: CustomCameraManager? = null
    private val analyzer = ImageAnalyzerLambda(this)

    /** The camera's frames go to the preview and the analyzer about 30 times a second while the screen is shown. */
    private val frameLoop = object : Runnable {
        override fun run() {
            cameraManager?.let {
                it.showPreview(preview)
                it.analyzeFrame(analyzer)
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    /** Without the camera permission the deny dialog's button closes the screen with a tip. */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else showDenyDialog(R.string.tips_no_camera_permission, CaptureDialogClickListener(this))
    }
    private val mediaPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openGallery() else showDenyDialog(R.string.tips_no_read_storage_permission, StoragePermissionDenyListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_capture, container, false) as ConstraintLayout
        binding = CaptureBinding(root, root.findViewById<View>(R.id.view_finder), root.findViewById<StableTabView>(R.id.tab_mode),
            root.findViewById<ImageView>(R.id.btn_history), root.findViewById<CameraFocusLightBar>(R.id.focus_light_bar),
            root.findViewById<ChangeModeView>(R.id.change_mode_view), root.findViewById<TextView>(R.id.tv_scan_notice))
        viewFinder = binding.firstView as FrameLayout
        preview = root.findViewById(R.id.iv_preview)
        adjustView = root.findViewById(R.id.adjust_view)
        adjustView.available = true
        tvScanNotice = binding.textView
        stableTabView = binding.tabView
        btnAutoShot = root.findViewById<View>(R.id.btn_auto_shot).apply { setOnClickListener { it.isSelected = !it.isSelected } }
        shutterView = root.findViewById<ShutterView>(R.id.btn_shutter).apply { setOnClickListener { takePicture() } }
        albumContainer = root.findViewById(R.id.album_container)
        // The album button holds the pages taken so far (their thumbnail): with pages it hands
        // them on to the edit page, with none it opens the gallery (one image in single mode).
        btnAlbum = root.findViewById<ImageView>(R.id.btn_album).apply {
            setOnClickListener {
                if (capturedPaths.isNotEmpty()) {
                    if (HistoryItemFragment2.fromAiScanJump) jumpToEditNewest() else openNewEditor()
                    resetCapture()
                } else if (isGranted(MEDIA_PERMISSION)) {
                    openGallery()
                } else {
                    mediaPermission.launch(MEDIA_PERMISSION)
                }
            }
        }
        binding.thirdView.setOnClickListener { requireActivity().showFragment(HistoryFragment2::class.java, null, true) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outline and its corner dots while auto shot is on; still corners take the picture.
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DeviceUtils.dpToPxFloat(2f)
            color = ResourceUtils.getColor(R.color.color_primary)
        }
        @Suppress("UNCHECKED_CAST")
        adjustView.onDrawListener = AdjustOverlayDrawer(this, Path(), adjustView, borderPaint, Paint(Paint.ANTI_ALIAS_FLAG),
            DeviceUtils.dpToPxFloat(6f), DeviceUtils.dpToPxFloat(3f)) as (Canvas, PointF?, PointF?, PointF?, PointF?) -> Unit
        @Suppress("UNCHECKED_CAST")
        adjustView.onPointsUpdateListener = CaptureCornerAction(this) as (PointF, PointF, PointF, PointF, PointF, PointF, PointF, PointF) -> Unit

        // One tab a mode, in captureMode order; a tap, or a swipe on the preview, picks the mode.
        for (name in resources.getStringArray(R.array.capture_modes)) {
            stableTabView.addTab(TextView(requireContext()).apply {
                text = name
                gravity = Gravity.CENTER
            })
        }
        stableTabView.onTabChangeListener = object : StableTabView.OnTabChangeAdapter() {
            override fun onTabSelected(position: Int, textView: View) {
                this@CaptureFragment.onTabSelected(position)
            }
        }
        binding.focusView.setHorizontalMovedListener { toLeft ->
            currentTab = (captureMode + if (toLeft) 1 else -1).coerceIn(0, stableTabView.tabCount - 1)
            TabSelectedPostAction(this, stableTabView)()
        }
        // The screen opens on the mode it was last in.
        stableTabView.setInitTab(captureMode)
        onTabSelected(captureMode)

        if (isGranted(Manifest.permission.CAMERA)) startCamera() else cameraPermission.launch(Manifest.permission.CAMERA)
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    private fun startCamera() {
        cameraManager = CustomCameraManager(ContextCompat.getMainExecutor(requireContext())).also {
            it.viewFinder = viewFinder
            binding.focusView.setCamera(it)
            ExposureSetupAction(it, this)()
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun showDenyDialog(message: Int, onOk: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, onOk)
            .setCancelable(false).show()
    }

    private fun openGallery() {
        if (captureMode == 2) {
            GalleryActivity.openMulti(requireActivity(), 1, 1, 0)
        } else {
            GalleryActivity.open(requireActivity(), 1)
        }
    }

    /** A mode was picked: the pages opened from here follow it, and its scan tip is shown. */
    fun onTabSelected(position: Int) {
        captureMode = position
        currentTab = position
        ObjectAnimator.ofFloat(tvScanNotice, View.ALPHA, 0f, 1f).apply {
            addListener(ScanNoticeAnimListener(position, this@CaptureFragment))
        }.start()
    }

    override fun onResume() {
        super.onResume()
        onBackStackChanged()
    }

    /**
     * Pages are added over this screen (the edit page, the list, the OCR pages) and leave it
     * resumed: its frames run only while it is the top page.
     */
    override fun onBackStackChanged() {
        stopCapture()
        if (isResumed && isTopPage()) handler.post(frameLoop)
    }

    private fun isTopPage() = parentFragmentManager.findFragmentById(R.id.fragment_container) === this

    override fun onPause() {
        super.onPause()
        stopCapture()
    }

    /** The camera's frames stop reaching the preview and the analyzer. */
    fun stopCapture() {
        handler.removeCallbacks(frameLoop)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery (request 1) returns the picked images, which go on as the pages taken; when
        // another page is over this screen (a document's detail page), that page opened it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && isTopPage()) {
            val paths = data.getStringArrayListExtra("ofkjoirjio_awuh") ?: return
            lifecycleScope.launch { appendCapturedPaths(paths) }
        }
    }

    /** Detects the page in one frame; the corners come back in view-finder coordinates, or nulls. */
    suspend fun detectQuadrangle(image: Image, rotation: Int): Array<PointF?> {
        val points = arrayOfNulls<PointF>(4)
        DetectQuadrangleBlock(image, this, rotation, points).run()
        return points
    }

    /**
     * CaptureCornerAction's edge check: an edge shorter than a quarter of the preview's width. Four
     * such edges (a page too small in the frame) post the stable state; otherwise auto shot shoots.
     */
    fun isEdgeValid(a: PointF, b: PointF): Boolean = hypot(a.x - b.x, a.y - b.y) < viewFinder.width / 4f

    fun removeMessage(what: Int) {
        handler.removeMessages(what)
    }

    fun postMessageNow(what: Int) {
        handler.sendEmptyMessage(what)
    }

    fun sendDelayedMessage(what: Int, delayMillis: Long) {
        handler.sendEmptyMessageDelayed(what, delayMillis)
    }

    /** Takes a picture into the capture folder, named by the time it is taken. */
    fun takePicture() {
        val manager = cameraManager ?: return
        val dir = File(requireContext().filesDir, "capture").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        manager.takePicture(file, object : TakePictureListener {
            override fun onPictureSaved(path: String) {
                // The saved path goes through the screen's handler (message 1001, CaptureMessageCallback).
                handler.obtainMessage(1001, path).sendToTarget()
            }

            override fun onError(error: Exception) {
            }
        })
    }

    companion object {
        /** The capture mode the screen was last in, read by the pages it opens. */
        @JvmField
        var captureMode = 0

        /** A mode swipe on the preview is ignored while pages are being processed. */
        @JvmField
        var processingCount = 0
        @JvmField
        var currentScale = 1f

        /** The tab the mode tabs are scrolled to (TabSelectedPostAction). */
        @JvmField
        var currentTab = 0

        /** Whether a corner stayed within 8 dp between two frames. */
        @JvmStatic
        fun isCornerClose(old: PointF, now: PointF): Boolean = hypot(old.x - now.x, old.y - now.y) <= DeviceUtils.dpToPxFloat(8f)

        private val MEDIA_PERMISSION = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        private const val FRAME_INTERVAL_MS = 33L
    }
}
