package com.obmeren.pdf.function.ocr.recognize

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import com.obmeren.pdf.ui.BaseFragment
import com.obmeren.pdf.utils.WordLoadingDialog
import com.obmeren.pdf.utils.launchSafely

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import open.cv.linecutto.LineCuttoDetector

import pdf.document.scanner.pro.R

import unnamed.AppContextHolder
import unnamed.AppViewModel
import unnamed.BitmapUtils
import unnamed.CropErrorDialog
import unnamed.CropRegion
import unnamed.EditBarBinding
import unnamed.FastClickFilter
import unnamed.OcrRecognizer
import unnamed.OcrResult
import unnamed.RecognizeBean
import unnamed.RecognizeViewModel
import unnamed.ResultCallback
import unnamed.ViewModelProviderHelper
import unnamed.isValid
import unnamed.locationOf
import unnamed.saveBitmap
import unnamed.toPixel

class RecognizeFragment : BaseFragment() {
    companion object {
        private fun Point.scaleX(scale: Float) {
            x = (x * scale).toPixel()
        }

        private fun Point.scaleY(scale: Float) {
            y = (y * scale).toPixel()
        }
    }

    lateinit var recognizeViewModel: RecognizeViewModel
    private lateinit var binding: EditBarBinding
    private val fastClickFilter = FastClickFilter(1000L)
    private var scale: Float = 1.0f
    /**
     * A value of -1 means no OCR id was passed in the arguments.
     */
    private var recognizeId = -1

    /**
     * The dialog is created on first use and then reused for every show and hide call.
     */
    private val recognizeLoading = lazy {
        WordLoadingDialog().apply {
            messageResId = R.string.tips_edit_ocr_recognize_loading
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View =
            inflater.inflate(R.layout.fragment_ocr_recognize, container, false)
        binding = EditBarBinding.bind(root)
        with(binding) {
            cropGroup.referencedIds =
                intArrayOf(R.id.default_image_view, R.id.crop_image_view, R.id.crop_view)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        binding.ivCrownToRecognize.visibility = if (Billing.instance.isBillingAllowed)
            View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
            activity?.finish()
        }

        view.findViewById<TextView>(R.id.tv_title)?.setText(R.string.ocr_recognize_title)
        view.findViewById<View>(R.id.tv_done)?.visibility = View.GONE

        // Without an image path the fragment shows no image, and neither the view model nor any
        // listener is set up.
        val imagePath = arguments?.getString("key_image_path") ?: return
        recognizeId = arguments?.getInt("key_ocr_id") ?: -1
        if (activity != null && !isDetached) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    BitmapFactory.decodeFile(imagePath)
                }.let {
                    BitmapUtils.rotate(it, BitmapUtils.readRotation(imagePath))
                }
                    .also { sourceBitmap = it }
                    .let { Glide.with(this@RecognizeFragment).load(it) }
                    .apply {
                        transition(
                            DrawableTransitionOptions().apply {
                                crossFade(100)
                            }
                        )
                    }
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide does nothing
                            // further with the target and the crop views stay empty.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (activity != null && !isDetached) {
                                binding.cropImageView.setImageDrawable(resource)
                                binding.defaultImageView.setImageDrawable(resource)
                                with(binding.cropView) {
                                    locationOf(binding.cropImageView).let {
                                        // The crop view's padding is set to the image view's
                                        // on-screen offset plus its own padding. This lets the
                                        // crop handles line up with the drawn image instead of the
                                        // view's top-left corner.
                                        val paddingX = it.x.toInt() + binding.cropImageView.paddingStart
                                        val paddingY = it.y.toInt() + binding.cropImageView.paddingTop
                                        setPadding(paddingX, paddingY, paddingX, paddingY)
                                    }
                                    // Reset runs after the padding change so the default crop
                                    // frame is laid out against the new padding.
                                    reset()
                                }
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val points =
                                        LineCuttoDetector.detect(sourceBitmap)
                                            ?.toList()?.toTypedArray() ?: return@launch
                                    // Only the first four points are read below, so a shorter
                                    // result is dropped rather than indexed out of range.
                                    if (points.size < 4) {
                                        return@launch
                                    }
                                    val drawableWidth =
                                        (binding.cropImageView.drawable as? BitmapDrawable)
                                            ?.bitmap?.width ?: return@launch
                                    // The same scale is kept in the field so cropRecognize can
                                    // hand it to getCropPoints. A null source width falls back to
                                    // 1, which leaves the scale equal to the drawable width.
                                    scale = drawableWidth * 1.0f / (sourceBitmap?.width ?: 1)
                                    // Corners from the detector are in source-bitmap pixels;
                                    // scaling by drawable width over source width moves them into
                                    // the displayed drawable's pixels. For example, a 3000 px wide
                                    // source shown as a 1000 px drawable gives scale 0.333, so a
                                    // corner at (1500, 900) becomes (500, 300).
                                    points[0].scaleX(scale)
                                    points[0].scaleY(scale)
                                    points[1].scaleX(scale)
                                    points[1].scaleY(scale)
                                    points[2].scaleX(scale)
                                    points[2].scaleY(scale)
                                    points[3].scaleX(scale)
                                    points[3].scaleY(scale)
                                    var widthTotal = 0
                                    var heightTotal = 0
                                    for (point in points) {
                                        widthTotal += point.x
                                        heightTotal += point.y
                                    }
                                    // Ignore a detection whose corners all sit at the origin
                                    if (widthTotal > 4 || heightTotal > 4) {
                                        // The crop view is a view, so the detected corners must be
                                        // applied on the main thread even though detection ran on
                                        // IO.
                                        withContext(Dispatchers.Main) {
                                            binding.cropView.setAutoDetectedPoints(
                                                points[0],
                                                points[1],
                                                points[2],
                                                points[3]
                                            )
                                        }
                                    }
                                }
                            }
                            // Returning true means Glide will not set the resource on the target
                            // itself. That is why both image views are filled by hand above.
                            return true
                        }
                    })
                    .into(binding.cropImageView)
            }
        }

        recognizeViewModel =
            ViewModelProviderHelper.get(this, RecognizeViewModel::class.java)

        recognizeViewModel.getRecognizeBean(recognizeId, imagePath)

        recognizeViewModel.recognizeBean.observe(viewLifecycleOwner) {
        }

        binding.cropView.setOnPointPressedListener { point ->
            point?.let {
                val magnifierSize =
                    resources.getDimension(R.dimen.crop_image_margin)
                // The magnifier window is clamped at zero on the top and left only. The right and
                // bottom edges use the raw point plus the margin.
                val x = if ((it.x - magnifierSize) < 0f) {
                    0f
                } else {
                    it.x - magnifierSize
                }
                val y = if ((it.y - magnifierSize) < 0f) {
                    0f
                } else {
                    it.y - magnifierSize
                }
                val rect = Rect(
                    x.toPixel(),
                    y.toPixel(),
                    (it.x + magnifierSize).toPixel(),
                    (it.y + magnifierSize).toPixel()
                )
                // The default image view is drawn into a bitmap of its own size, so the magnified
                // region is cut from what is on screen rather than from the source bitmap.
                val scaleBitmap = Bitmap.createBitmap(
                    binding.defaultImageView.width,
                    binding.defaultImageView.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(scaleBitmap)
                binding.defaultImageView.draw(canvas)
                val bitmap = Bitmap.createBitmap(
                    scaleBitmap,
                    rect.left,
                    rect.top,
                    rect.width(),
                    rect.height()
                )
                binding.enlargeImageView.setImageBitmap(bitmap)
                binding.enlargeImageView.visibility = View.VISIBLE
            } ?: run {
                binding.enlargeImageView.visibility = View.GONE
                binding.enlargeImageView.setImageBitmap(null)
            }
            point?.let {
                val x = it.x
                val y = it.y
                val enlargeParams =
                    binding.enlargeImageView.layoutParams as ConstraintLayout.LayoutParams
                // When the finger is below the top third, the magnifier is pinned to the top.
                // Otherwise it goes to the bottom when the finger is on the left half, and to the
                // top when it is on the right half.
                if (y > binding.cropView.height / 3.0f) {
                    enlargeParams.topToTop = ConstraintSet.PARENT_ID
                    enlargeParams.bottomToBottom = ConstraintSet.UNSET
                } else {
                    if (x < binding.cropView.width / 2.0f) {
                        enlargeParams.bottomToBottom = ConstraintSet.PARENT_ID
                        enlargeParams.topToTop = ConstraintSet.UNSET
                    } else {
                        enlargeParams.topToTop = ConstraintSet.PARENT_ID
                        enlargeParams.bottomToBottom = ConstraintSet.UNSET
                    }
                }
                binding.enlargeImageView.layoutParams = enlargeParams
            }
        }

        binding.btnRecognize.setOnClickListener {
            cropRecognize(it)
        }
    }

    private var sourceBitmap: Bitmap? = null

    private fun cropRecognize(root: View?) {
        // Users without billing access are sent to the premium screen before anything else is
        // checked, so the fast-click filter never sees those taps.
        if (!Billing.instance.isBillingAllowed) {
            Billing.startActivity(
                context ?: AppContextHolder.appContext!!,
                "ocr_recognize_form_crop_to_premium"
            )
            return
        }
        // The fast-click filter uses a 1000 ms window to drop repeated taps on the recognize
        // button.
        if (fastClickFilter.isFastClick(root) || root == null) return
        // The crop points are taken using the scale computed when the image loaded. Before any
        // detection, that scale is still 1.0.
        val cropPoints = binding.cropView.getCropPoints(scale)
        val points = cropPoints.toTypedArray()
        // An invalid quadrilateral shows an error dialog and stops before any cropping or saving
        // happens.
        if (!points.isValid) {
            CropErrorDialog(root.context).apply {
                setTitle(getString(R.string.crop_region_error_title))
                setMessage(getString(R.string.crop_region_error_desc))
                setButton(getString(R.string.crop_region_error_btn))
            }.show()
            return
        }
        // If anything in the block throws, the error handler still hides the loading dialog.
        lifecycleScope.launchSafely(
            Dispatchers.Main,
            {
                showLoading(false)
                it.toString()
            }) {
            showLoading(true)
            val dstOutPath = withContext(Dispatchers.IO) {
                // Cropping runs on the full-resolution source bitmap with the crop points, and the
                // result is saved to a file whose path becomes the new crop path.
                val croppedBitmap = LineCuttoDetector.crop(sourceBitmap, points)
                croppedBitmap.saveBitmap()
            }
            recognizeViewModel.apply {
                // The non-null assertion relies on recognizeBean already having been filled by
                // getRecognizeBean in onViewCreated.
                recognizeBean.value!!.also { bean ->
                    val newBean = RecognizeBean().also { newBean ->
                        newBean.sourcePath = bean.cropPath
                        newBean.cropPath = dstOutPath
                        val languages =
                            OCRLangViewModel.getSelectedLanguages()
                        newBean.languages = languages
                        val cropRegion = CropRegion().also { region ->
                            region.topLeft = cropPoints[0]
                            region.topRight = cropPoints[1]
                            region.bottomRight = cropPoints[2]
                            region.bottomLeft = cropPoints[3]
                        }
                        newBean.cropRegion = cropRegion
                    }
                    // The callback is installed before start is called, so a recognizer result
                    // cannot arrive with no callback set.
                    ocrListener?.callback = ResultCallback {
                        showLoading(false)
                        ensureBackStackEntry()
                        // A valid recognizeId means the image came from history, so the result is
                        // posted on the history channel. Otherwise it goes on the plain channel.
                        if (recognizeId != -1) {
                            AppViewModel.instance.channel("jassjhbeuyhbhbcu_jakjkjeg_history")
                                .value = OcrResult(dstOutPath, points)
                        } else {
                            AppViewModel.instance.channel("jassjhbeuyhbhbcu_jakjkjeg")
                                .value = OcrResult(dstOutPath, points)
                        }
                    }
                    OcrRecognizer.start(this.application, newBean)
                }
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            recognizeLoading.value.show(childFragmentManager, "recognize_loading")
        } else {
            recognizeLoading.value.hide()
        }
    }
}
