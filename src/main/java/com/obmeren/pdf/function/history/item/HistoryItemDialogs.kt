@file:JvmName("HistoryItemDialogs")

package com.obmeren.pdf.function.history.item

import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.utils.DialogHelper
import pdf.document.scanner.pro.R
import unnamed.AnalyticsTracker
import unnamed.ImageItem

/**
 * The add-page tile's dialog: take another photo, or pick from the album. Null while the fragment
 * is detached.
 */
fun addPageDialog(fragment: HistoryItemFragment2): DialogHelper.MultiBtnBottomDialog<Any>? {
    val ctx = fragment.context ?: return null
    return DialogHelper.MultiBtnBottomDialog<Any>(
        ctx, R.string.edit_add_page,
        DialogHelper.MutilBottomBtn<Any>(R.string.edit_take_another_photo, R.drawable.icon_system_camera_black) { _, _, dialog ->
            dialog.dismiss()
            // The next back press from the capture screen comes to the document list.
            HistoryItemFragment2.pendingEditJump = true
            fragment.ensureBackStackEntry()
            AnalyticsTracker.Instances.flagStore.getLiveData("ssdke_xnnue").value = "popBackStack"
            // An OCR document goes on in capture mode 1, any other in mode 3.
            AnalyticsTracker.Instances.flagStore.getLiveData("sytcqeqw").value =
                if (HistoryItemFragment2.pdfItem is ImageItem) 1 else 3
        },
        DialogHelper.MutilBottomBtn<Any>(R.string.edit_select_from_photos, R.drawable.icon_system_album_black) { _, _, dialog ->
            dialog.dismiss()
            // Capture mode 2 opens the multi-select gallery; other modes the single one.
            if (CaptureFragment.captureMode == 2) {
                GalleryActivity.openMulti(fragment.activity, 1, 1, 0)
            } else {
                GalleryActivity.open(fragment.activity, 1)
            }
        }
    )
}
