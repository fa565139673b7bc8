package com.obmeren.pdf.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.ui.widget.CameraFocusLightBar
import com.obmeren.pdf.ui.widget.ChangeModeView
import com.obmeren.pdf.ui.widget.LoadingView2
import kotlinx.coroutines.launch
import java.io.File
import unnamed.CustomCameraManager
import unnamed.DeviceUtils
import unnamed.TakePictureListener

/**
 * The capture screen: the camera preview with the detected page outlined while auto shot is on,
 * and the shutter, which writes a picture into the capture folder. The screen is opened with the
 * bundle key "back_fragment_tag" naming the page to go back to.
 */
class CaptureFragment : BaseFragment() {

    /** Frames are converted for page detection through this one converter (DetectQuadrangleBlock). */
    val yuvConverter: YuvToRgbConverter by lazy { YuvToRgbConverter(requireContext()) }

    /** The last analysed frame, upright, and the page corners found in it (bitmap pixels). */
    var capturedBitmap: Bitmap? = null
    var lastPoints: Array<Point?>? = null
    val capturedPaths = ArrayList<String>()
    var frameCounter = 0

    lateinit var viewFinder: FrameLayout
    lateinit var adjustView: AdjustView
    var btnAutoShot: View? = null
    var btnShutter: View? = null
    var btnAlbum: ImageView? = null

    /** Set when auto shot pressed the shutter: the saved picture is then cropped to lastPoints. */
    var autoShotTriggered = false
    /** The loading view shown while a picture is saved, and the album thumbnail's frame. */
    var loadingView: LoadingView2? = null
    var albumContainer: View? = null

    /** The tap-to-focus surface over the preview and the brightness bar, which also marks the focus point. */
    class Binding(val focusView: ChangeModeView, val brightnessBar: CameraFocusLightBar) {
        val focusLightBar get() = brightnessBar
    }
    lateinit var binding: Binding

    /** The scan tip shown after the notice animation, and what hides it again. */
    lateinit var tvScanNotice: TextView
    @JvmField
    val hideNoticeRunnable = Runnable { tvScanNotice.visibility = View.GONE }

    private val handler = Handler(Looper.getMainLooper(), CaptureMessageCallback(this))
    private var cameraManager: CustomCameraManager? = null
    private val analyzer = ImageAnalyzerLambda(this)

    /** The camera's frames go to the analyzer about 30 times a second while the screen is shown. */
    private val frameLoop = object : Runnable {
        override fun run() {
            cameraManager?.analyzeFrame(analyzer)
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        viewFinder = FrameLayout(context)
        adjustView = AdjustView(context, null)
        adjustView.available = true
        viewFinder.addView(adjustView, FrameLayout.LayoutParams(-1, -1))
        binding = Binding(ChangeModeView(context, null), CameraFocusLightBar(context, null))
        viewFinder.addView(binding.focusView, FrameLayout.LayoutParams(-1, -1))
        binding.brightnessBar.visibility = View.INVISIBLE
        viewFinder.addView(binding.brightnessBar, FrameLayout.LayoutParams(DeviceUtils.dpToPx(198f), DeviceUtils.dpToPx(136f)))
        btnAutoShot = View(context).apply { setOnClickListener { it.isSelected = !it.isSelected } }
        btnShutter = View(context).apply { setOnClickListener { takePicture() } }
        // The album button holds the pages taken so far (their thumbnail): with pages it hands
        // them on to the edit page, with none it opens the gallery (one image in single mode).
        btnAlbum = ImageView(context).apply {
            setOnClickListener {
                if (capturedPaths.isNotEmpty()) {
                    openNewEditor()
                    resetCapture()
                } else if (captureMode == 2) {
                    GalleryActivity.openMulti(requireActivity(), 1, 1, 0)
                } else {
                    GalleryActivity.open(requireActivity(), 1)
                }
            }
        }
        viewFinder.addView(btnAutoShot)
        viewFinder.addView(btnShutter)
        viewFinder.addView(btnAlbum)
        return viewFinder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraManager = CustomCameraManager(ContextCompat.getMainExecutor(requireContext())).also {
            it.viewFinder = viewFinder
            binding.focusView.setCamera(it)
            ExposureSetupAction(it, this)()
        }
    }

    override fun onResume() {
        super.onResume()
        handler.post(frameLoop)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(frameLoop)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery (request 1) returns the picked images, which go on as the pages taken.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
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

        /** A mode swipe on the preview is ignored while locked or while pages are being processed. */
        @JvmField
        var isLocked = false
        @JvmField
        var processingCount = 0
        @JvmField
        var currentScale = 1f

        private const val FRAME_INTERVAL_MS = 33L
    }
}
