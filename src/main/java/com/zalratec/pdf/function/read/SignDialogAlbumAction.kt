/*
 * Click handler for a bottom dialog's album option. It closes the dialog if one was passed, opens
 * the image picker from the fragment's activity, and logs the click. The TextView and data
 * arguments are unused.
 */
package com.zalratec.pdf.function.read

import unnamed.launchImagePicker
import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import unnamed.AnalyticsLogger

class SignDialogAlbumAction(
    private val fragment: ReadingFragment
) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?) -> Unit {
    override fun invoke(
        view: TextView,
        data: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any>?
    ) {
        dialog?.dismiss()
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        launchImagePicker(activity)
        AnalyticsLogger.track("signature_function", "click", "edit_sign_dialog_choose_album_click")
    }
}
