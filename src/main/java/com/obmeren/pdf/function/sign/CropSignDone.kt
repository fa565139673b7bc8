/*
 * Finishes the signature crop step. It measures the crop handles' bounding box and the area the
 * preview image is drawn in, then has the view model crop and save the image on the IO dispatcher.
 * The resulting path, or null, is published through a shared live-data flag. Finally it pops the
 * back stack when allowed and logs a click event.
 */
package com.obmeren.pdf.function.sign

import kotlinx.coroutines.Dispatchers
import android.graphics.RectF
import android.util.Size
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import unnamed.AnalyticsLogger
import unnamed.AnalyticsTracker
import unnamed.getImageOffset

internal suspend fun CropSignFragment.doneSaving() {
    val binding = binding ?: return
    // Turned off before the save suspends and not turned back on here.
    binding.nameText.isClickable = false
    val cropView = binding.cropView
    val previewImage = binding.previewImage
    // Bounding box of the four crop corners, relative to the crop view's content area
    val min = min(
        cropView.topLeft.x,
        min(
            cropView.topRight.x,
            min(cropView.bottomRight.x, cropView.bottomLeft.x)
        )
    ) - cropView.paddingStart
    val min2 = min(
        cropView.topLeft.y,
        min(
            cropView.topRight.y,
            min(cropView.bottomRight.y, cropView.bottomLeft.y)
        )
    ) - cropView.paddingTop
    val max = max(
        cropView.topLeft.x,
        max(
            cropView.topRight.x,
            max(cropView.bottomRight.x, cropView.bottomLeft.x)
        )
    ) - cropView.paddingStart
    val max2 = max(
        cropView.topLeft.y,
        max(
            cropView.topRight.y,
            max(cropView.bottomRight.y, cropView.bottomLeft.y)
        )
    ) - cropView.paddingTop
    // The rectangle bounds the four corners even when they form a slanted shape; corner x values
    // 10, 40, 42, 12 with paddingStart 8 give left 2 and right 34.
    val rectF = RectF()
    rectF.left = min
    rectF.top = min2
    rectF.right = max
    rectF.bottom = max2
    // Size of the drawn image: view size minus padding and the offset on both sides
    val imageOffset = previewImage.getImageOffset()
    // For example, width 500, padding 16 and 16, offset.x 20 gives 500 - 32 - 40 = 428.
    val size = Size(
        previewImage.width - (previewImage.paddingStart + previewImage.paddingEnd) - (imageOffset.x * 2.0f).toInt(),
        previewImage.height - (previewImage.paddingTop + previewImage.paddingBottom) - (imageOffset.y * 2.0f).toInt()
    )

    val viewModel = binding.viewModel
    // Without a view model nothing is saved, and null is published.
    val filePath = if (viewModel == null) {
        null
    } else {
        withContext(Dispatchers.IO) {
            viewModel.cropImageAndSave(rectF, size)
        }
    }
    AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value = filePath
    val activity = requireActivity()
    // The pop is skipped after state is saved, because popBackStack would then throw
    // IllegalStateException.
    if (activity.supportFragmentManager.backStackEntryCount > 0 && !activity.supportFragmentManager.isStateSaved) {
        activity.supportFragmentManager.popBackStack()
    }
    AnalyticsLogger.logEvent("signature_function", "click", "album_signature_done_click")
}
