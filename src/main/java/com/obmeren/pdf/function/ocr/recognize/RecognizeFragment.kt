package com.obmeren.pdf.function.ocr.recognize

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import open.cv.linecutto.LineCuttoDetector

import pdf.document.scanner.pro.R

import unnamed.AnalyticsTracker
import unnamed.BitmapSaver
import unnamed.CropResult
import unnamed.ExifUtils
import unnamed.ImageSources
import unnamed.OcrResultEvent
import unnamed.getImageOffset
import unnamed.saveBitmapToDefaultDir
import kotlin.math.roundToInt

private fun Point.scaleX(scale: Float) {
    x = (x * scale).roundToInt()
}

private fun Point.scaleY(scale: Float) {
    y = (y * scale).roundToInt()
}

/**
 * The image load RecognizeFragment launches from onViewCreated: the image is shown in the crop
 * views and the detected corners are set on the crop view.
 */
suspend fun RecognizeFragment.loadImage(imagePath: String) {
    withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(imagePath)
    }.let {
        BitmapSaver.rotate(it, ExifUtils.getRotation(imagePath))
    }
        .also { bitmap = it }
        .let { Glide.with(this@loadImage).load(it) }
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
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true marks the failure as handled, so Glide does nothing
                // further with the target and the crop views stay empty.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (activity != null && !isDetached) {
                    binding.cropImageView.setImageDrawable(resource)
                    binding.defaultImageView.setImageDrawable(resource)
                    with(binding.cropView) {
                        binding.cropImageView.getImageOffset().let {
                            // The crop view's padding is set to the drawn image's
                            // offset in the image view plus the view's own padding. This lets the
                            // crop handles line up with the drawn image instead of the
                            // view's top-left corner.
                            val paddingX = it.x.toInt() + binding.cropImageView.paddingStart
                            val paddingY = it.y.toInt() + binding.cropImageView.paddingTop
                            setPadding(paddingX, paddingY, paddingX, paddingY)
                        }
                        // updateBounds runs after the padding change so the default crop
                        // frame is laid out against the new padding.
                        updateBounds()
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        val points =
                            LineCuttoDetector.detect(bitmap)
                                ?.toList()?.toTypedArray() ?: return@launch
                        // Only the first four points are read below, so a shorter
                        // result is dropped rather than indexed out of range.
                        if (points.size < 4) {
                            return@launch
                        }
                        val drawableWidth =
                            (binding.cropImageView.drawable as? BitmapDrawable)
                                ?.bitmap?.width ?: return@launch
                        // The same scale is kept in the field so the crop click can
                        // hand it to getCropPoints. A null source width falls back to
                        // 1, which leaves the scale equal to the drawable width.
                        scale = drawableWidth * 1.0f / (bitmap?.width ?: 1)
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
                                binding.cropView.setCorners(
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

/**
 * The crop and recognition CropButtonClickListener launches once the crop points are valid.
 */
suspend fun RecognizeFragment.crop(cropPoints: List<Point>, points: Array<Point>) {
    showLoading(true)
    val dstOutPath = withContext(Dispatchers.IO) {
        // Cropping runs on the full-resolution source bitmap with the crop points, and the
        // result is saved to a file whose path becomes the new crop path.
        val croppedBitmap = LineCuttoDetector.crop(bitmap, points)
        saveBitmapToDefaultDir(croppedBitmap, Bitmap.CompressFormat.JPEG)
    }
    recognizeViewModel.apply {
        // The non-null assertion relies on beanLiveData already having been filled by
        // getRecognizeBean in onViewCreated.
        stateLiveData.value!!.also { bean ->
            // The page recognized before is the source; the cropped image is what is read, and
            // the crop corners are its search box in the source.
            val newBean = OcrResultEvent().also { newBean ->
                newBean.extraSrcPath = bean.imagePath
                newBean.imagePath = dstOutPath
                val languages =
                    OCRLangViewModel.getSelectedLangCodes()
                newBean.languageHints = languages
                newBean.searchBox.also { region ->
                    region.topPoint = cropPoints[0]
                    region.rightPoint = cropPoints[1]
                    region.bottomPoint = cropPoints[2]
                    region.leftPoint = cropPoints[3]
                }
            }
            val done = {
                showLoading(false)
                ensureBackStackEntry()
                // A valid ocrId means the image came from history, so the result is
                // posted on the history channel. Otherwise it goes on the plain channel.
                if (ocrId != -1) {
                    AnalyticsTracker.Instances.flagStore.getLiveData("jassjhbeuyhbhbcu_jakjkjeg_history")
                        .value = CropResult(dstOutPath, points)
                } else {
                    AnalyticsTracker.Instances.flagStore.getLiveData("jassjhbeuyhbhbcu_jakjkjeg")
                        .value = CropResult(dstOutPath, points)
                }
            }
            // The callback is installed before start is called, so a recognizer result
            // cannot arrive with no callback set.
            ownCallback = object : ImageSources.OcrResultCallback {
                override fun onEmpty() = done()
                override fun onRecord(ocrResultEvent: OcrResultEvent) = done()
            }
            cleanupHandle?.setCallback(ownCallback)
            ImageSources.notifyRecord(getApplication(), newBean)
        }
    }
}
