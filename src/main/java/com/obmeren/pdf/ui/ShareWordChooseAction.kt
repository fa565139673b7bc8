/*
 * Handles the Word choice in a share bottom dialog: it dismisses the dialog first, then calls
 * startOcrToWord on the fragment and logs the click. The view and info arguments go unused.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import unnamed.AnalyticsLogger

internal class
ShareWordChooseAction(private val fragment: BaseShareFragment) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any?>?) -> Unit {
    override fun invoke(
        view: TextView,
        info: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any?>?
    ) {
        dialog?.dismiss()
        fragment.startOcrToWord()
        AnalyticsLogger.logEvent("function_click", "action", "share_dialog_choose_to_word_click")
    }
}
