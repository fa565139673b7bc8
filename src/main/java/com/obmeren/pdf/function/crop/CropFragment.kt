/*
 * Lets the user choose a four-corner region on a page image and crop the page to it. A page path
 * arrives through a shared LiveData, BitmapCache decodes it, and CropBitmapCallback hands the
 * bitmap back as sourceBitmap. loadImage shows it with Glide and sizes cropView to the drawn
 * image, and autoDetectCropRegion finds corners on an IO coroutine and places them on the main
 * thread. sourceBitmap and scale are shared by loading, detection and the buttons, and scale must
 * match the image on screen before Done maps the corners back to bitmap pixels. Done crops, saves
 * a JPEG, posts a CropResult and leaves the screen.
 */
package com.obmeren.pdf.function.crop

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obmeren.pdf.function.billing.Billing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import open.cv.linecutto.LineCuttoDetector
import pdf.document.scanner.pro.R
import com.applovin.compat.R as AppLovinR
import unnamed.AnalyticsTracker
import com.obmeren.pdf.ui.BaseFragment
import unnamed.BitmapCache
import unnamed.BitmapSaver
import unnamed.ClickThrottle
import unnamed.CropFragmentBinding
import unnamed.CropResult
import unnamed.ErrorDialog
import unnamed.ResourceUtils
import unnamed.getImageOffset
import unnamed.isValidQuad
import unnamed.saveBitmapToDefaultDir
import kotlin.math.roundToInt

class CropFragment : BaseFragment(), View.OnClickListener {
    /**
     * Full-resolution page in bitmap pixels, used for detection and for the final crop; rotate
     * replaces it.
     */
    var sourceBitmap: Bitmap? = null
    lateinit var binding: CropFragmentBinding
    /**
     * Whether the button is in its whole-image state; pressing a corner point resets it to false.
     */
    private var allSelected = false
    /**
     * Rotate and Done check this throttle, which is built with 1000, before acting on a tap.
     */
    private val clickGuard = ClickThrottle(1000)
    @Suppress("UNCHECKED_CAST")
    private val cropLiveData = AnalyticsTracker.Instances.flagStore.getLiveData("gieyqbfefnvn_sbtc") as MutableLiveData<String>
    /**
     * Bitmap-to-view factor: multiply bitmap coordinates by it to get view coordinates, or scale
     * back the other way. A 2000 px tall page drawn 1000 px tall gives 0.5.
     */
    private var scale = 1.0f  // 保存缩略图与原始图的缩放比例
    private val bitmapCache = BitmapCache.INSTANCE

    private val observer = Observer<String> { path ->
        // A null path is ignored; the page is decoded off the main thread and handed to
        // CropBitmapCallback.
        if (path != null) {
            bitmapCache.load(path, CropBitmapCallback(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // observeForever is tied to the view lifetime and removed in onDestroyView; the page path
        // the edit screen posted before opening this screen is loaded at once.
        cropLiveData.observeForever(observer)
        binding = CropFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with observeForever in onCreateView; without it, paths posted later would reach a
        // fragment whose binding belongs to a destroyed view.
        cropLiveData.removeObserver(observer)

    }

    override fun onResume() {
        super.onResume()
        // The crown shows only when payment is not allowed; it is checked again on each resume, so
        // a billing change shows when the screen returns.
        if (Billing.isPayAllowed()) {
            binding.ivCrown.visibility = View.GONE
        } else {
            binding.ivCrown.visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString("llskldndhhgb_jsdnn")

        // Dragging a corner is a manual edit, so the button goes back to its "all" label and icon,
        // and the next tap selects the whole image again.
        binding.cropView.setOnPointPressedListener { _ ->
            binding.btnAll.setText(R.string.crop_all)
            binding.btnAll.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourceUtils.getDrawable(R.drawable.icon_system_all),
                null,
                null
            )
            allSelected = false
        }

        binding.apply {
            val clickableViews = arrayOf(
                btnAll,
                btnCancel,
                btnRotate,
                btnDone,
            )
            // All four buttons go through onClick, which dispatches on the view id.
            clickableViews.forEach { it.setOnClickListener(this@CropFragment) }
            loadingBinding.loadingView?.background = null
        }


    }

    // 按缩放比例换算角点坐标
    fun scalePoint(point: Point, factor: Float) {
        // Rounds to the nearest pixel and changes the Point in place: (400, 600) with factor 0.5
        // becomes (200, 300).
        point.x = (point.x * factor).roundToInt()
        point.y = (point.y * factor).roundToInt()
    }

    /**
     * With autoTrigger true, the image is only shown, as rotate does; with false, corner detection
     * runs once Glide has the drawable. Returns at once if there is no activity, the fragment is
     * detached or the bitmap is null.
     */
    fun loadImage(bitmap: Bitmap?, autoTrigger: Boolean) {
        if (activity == null || isDetached || bitmap == null) return
        val builder = Glide.with(this@CropFragment)
            .load(bitmap)
        builder.transition(DrawableTransitionOptions().apply {
            crossFade(100)
        })
        // Both callbacks return true, so Glide does not put the drawable into the target itself:
        // onResourceReady sets both image views by hand, and a failed load shows nothing new.
        builder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = true

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                val forcedResource = resource
                if (activity != null && !isDetached) {
                    binding.cropImageView.setImageDrawable(forcedResource)
                    binding.defaultImageView.setImageDrawable(forcedResource)

                    binding.cropView.apply {
                        // Padding cropView by the drawn image's offset plus the image view's
                        // padding makes cropView's area start at the image's top-left. The same
                        // amounts are used on the opposite sides.
                        val offset = binding.cropImageView.getImageOffset()
                        val leftPadding = offset.x.toInt() + binding.cropImageView.paddingStart
                        val topPadding = offset.y.toInt() + binding.cropImageView.paddingTop
                        setPadding(leftPadding, topPadding, leftPadding, topPadding)
                        updateBounds()
                    }
                    // The scale is worked out for each image loaded, as detection does: a rotate
                    // loads the turned image with no detection.
                    val values = FloatArray(9)
                    binding.cropImageView.imageMatrix.getValues(values)
                    // The vertical translation counts as equal margins above and below the drawn
                    // image. A 1200 px view with a 100 px translation and a 2000 px bitmap gives
                    // (1200 - 200) / 2000 = 0.5. With no source bitmap, the divisor is 1.
                    scale = (binding.cropImageView.height - values[Matrix.MTRANS_Y] * 2) / (sourceBitmap?.height ?: 1).toFloat()

                    if (!autoTrigger) {
                        autoDetectCropRegion()

                    }
                }
                return true
            }
        })
        builder.into(binding.cropImageView)
    }

    fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingBinding.loadingView?.show()
        } else {
            binding.loadingBinding.loadingView?.hide()
        }
    }

    /**
     * Disables corner moving and shows the loader before the coroutine starts, so the user cannot
     * drag corners that detection is about to replace.
     */
    fun autoDetectCropRegion() {
        // 立即更新 loading 状态和禁用 crop 控件
        showLoading(true)
        binding.cropView?.setMoveEnabled(false)

        // 在后台线程中执行耗时的裁剪区域检测
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = sourceBitmap
            // 1. 检测裁剪角点（放在 IO 线程中执行，防止阻塞主线程）
            val cornerPoints = if (bitmap != null) {
                try {
                    // Any Throwable from the detector becomes null, so a crash in detection is
                    // handled the same as no result.
                    LineCuttoDetector.detect(bitmap)?.toList()?.toTypedArray()
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }

            // 2. 验证检测结果是否有效
            if (cornerPoints == null || cornerPoints.size != 4) {
                withContext(Dispatchers.Main) {
                    binding.cropView?.setMoveEnabled(true)
                    showLoading(false)
                }

                return@launch
            }
            // 3. 根据图片显示区域换算裁剪区域坐标
            val rect = binding.cropImageView ?: run {
                showLoading(false)
                return@launch
            }
            val matrix = rect.imageMatrix
            val values = FloatArray(9)
            matrix.getValues(values)
            val yOffset = values[Matrix.MTRANS_Y]
            // Recomputed with the same formula as in loadImage, against the bitmap read at the
            // start of this run.
            scale =
                (binding.cropImageView.height - (yOffset * 2)) / (bitmap?.height ?: 1).toFloat()
            // Each point is scaled in place into view coordinates, then unpacked in the order
            // left-top, right-top, right-bottom, left-bottom. setCorners takes them in that order.
            val (lt, rt, rb, lb) = cornerPoints.apply {
                forEach { point ->
                    scalePoint(point, scale)
                }
            }
            // 所有角点的 x 之和与 y 之和都不超过阈值时，不更新裁剪区域
            val sumX = cornerPoints.sumOf { it.x }
            val sumY = cornerPoints.sumOf { it.y }
            // All four corners at (0, 0) after scaling give sums of 0 and 0, so detection is
            // dropped and the user's corners remain.
            if (sumX <= 4 && sumY <= 4) {
                withContext(Dispatchers.Main) {
                    binding.cropView?.setMoveEnabled(true)
                    showLoading(false)
                }
                return@launch
            }
            // 更新裁剪区域坐标
            withContext(Dispatchers.Main) {
                // cropView and the loader are view calls, so they run after switching to Main.
                binding.cropView?.setCorners(lt, rt, rb, lb)
                // 重新开启 crop 控件的移动功能
                binding.cropView?.setMoveEnabled(true)
                // 关闭 loading 状态
                showLoading(false)
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_all -> {
                // The first tap sets the bounds to the whole image. The next tap runs detection
                // again and restores the "all" label.
                allSelected = !allSelected
                if (allSelected) {
                    binding.cropView?.updateBounds()
                    binding.btnAll.setText(R.string.crop_auto)
                    binding.btnAll.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ResourceUtils.getDrawable(R.drawable.icon_system_aotu),
                        null,
                        null
                    )
                } else {
                    autoDetectCropRegion()
                    binding.btnAll.setText(R.string.crop_all)
                    binding.btnAll.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ResourceUtils.getDrawable(R.drawable.icon_system_all),
                        null,
                        null
                    )
                }
            }
            R.id.btn_rotate -> {
                if (clickGuard.isRapidClick(v)) return
                // If rotation returns null, the old bitmap stays. Either way the image reloads
                // without detection, and scale is recomputed for the turned image.
                BitmapSaver.rotate(sourceBitmap, 90)?.let {
                    sourceBitmap = Bitmap.createBitmap(it)
                }
                loadImage(sourceBitmap, true)
            }

            R.id.btn_done -> {
                if (clickGuard.isRapidClick(v)) return
                val bitmap = sourceBitmap
                // Corners are mapped back to source-bitmap coordinates with the scale of the image
                // shown.
                val result = binding.cropView.getScaledCorners(scale).toTypedArray()
                // With no bitmap, no corners or an invalid quad, an error dialog is shown and the
                // screen stays open.
                if (bitmap == null || result == null || !result.isValidQuad()) {
                    val context = v.context
                    ErrorDialog(context).apply {
                        setTitle(getString(R.string.crop_region_error_title))
                        setMessage(getString(R.string.crop_region_error_desc))
                        setButtonText(getString(R.string.crop_region_error_btn))
                    }.show()
                    return
                }
                // Crops in bitmap pixels and saves the result as a JPEG. The saved path and the
                // corners used are posted with .value, which onClick can do because it runs on the
                // main thread.
                LineCuttoDetector.crop(bitmap, result)!!.let {
                    val path = saveBitmapToDefaultDir(it, Bitmap.CompressFormat.JPEG)
                    AnalyticsTracker.Instances.flagStore.getLiveData("cufywenbier_scbbte").value =
                        CropResult(path, result)
                }

                // The screen closes only after the result has been posted.
                ensureBackStackEntry()
            }

            AppLovinR.id.btn_cancel -> {
                // Cancel leaves without posting any result.
                ensureBackStackEntry()
            }

            else -> {

            }
        }
    }


}
