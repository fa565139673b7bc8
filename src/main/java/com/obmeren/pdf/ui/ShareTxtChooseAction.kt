/*
 * Handles the TXT choice in a share bottom dialog. Unlike the JPG and PDF actions, it dismisses
 * the dialog before calling exportText on the fragment, then logs the click event.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import unnamed.AnalyticsLogger

internal class
ShareTxtChooseAction(private val fragment: BaseShareFragment) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any?>?) -> Unit {
    override fun invoke(
        view: TextView,
        info: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any?>?
    ) {
        dialog?.dismiss()
        fragment.exportText()
        AnalyticsLogger.logEvent("function_click", "action", "share_dialog_choose_to_txt_click")
    }
}
