/*
 * Click handler for a bottom dialog's handwritten-signature option. It closes the dialog if one
 * was passed, runs openHandwrittenSignature in a coroutine on the fragment's lifecycle scope, and
 * logs the click. The TextView and data arguments are unused.
 */
package com.zalratec.pdf.function.read

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.utils.DialogHelper
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger

class SignDialogHandwrittenAction(
    private val fragment: ReadingFragment,
    private val activity: FragmentActivity,
    private val context: Context
) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?) -> Unit {
    override fun invoke(
        view: TextView,
        data: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any>?
    ) {
        dialog?.dismiss()
        // The coroutine is tied to the fragment's lifecycle and is cancelled when that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            activity.openHandwrittenSignature(context)
        }
        AnalyticsLogger.track("signature_function", "click", "edit_sign_dialog_choose_handwritten_click")
    }
}
