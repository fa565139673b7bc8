/*
 * Handles the PDF choice in a share bottom dialog: it refreshes the fragment's content, dismisses
 * the dialog if it is non-null, then logs the click. The view and info arguments are ignored.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import unnamed.AnalyticsLogger

internal class
SharePdfChooseAction(private val fragment: BaseShareFragment) :
    (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any?>?) -> Unit {
    override fun invoke(
        view: TextView,
        info: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any?>?
    ) {
        fragment.refreshContent()
        dialog?.dismiss()
        AnalyticsLogger.logEvent("function_click", "action", "share_dialog_choose_to_pdf_click")
    }
}
