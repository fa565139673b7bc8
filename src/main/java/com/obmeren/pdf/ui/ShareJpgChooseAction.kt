/*
 * Handles the JPG choice in a share bottom dialog: it calls saveDocument on the fragment,
 * dismisses the dialog when one is passed, then logs the click event. The view and info arguments
 * are unused.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import unnamed.AnalyticsLogger

internal class
ShareJpgChooseAction(private val fragment: BaseShareFragment) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any?>?) -> Unit {
    override fun invoke(
        view: TextView,
        info: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any?>?
    ) {
        fragment.saveDocument()
        dialog?.dismiss()
        AnalyticsLogger.logEvent("function_click", "action", "share_dialog_choose_to_jpg_click")
    }
}
