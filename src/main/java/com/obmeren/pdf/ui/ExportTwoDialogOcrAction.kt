/*
 * Bottom-dialog button handler that dismisses the dialog, if there is one, and starts the
 * fragment's OCR-to-word flow; the text view and payload are unused.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper

internal class ExportTwoDialogOcrAction(
    private val fragment: BaseShareFragment,
) : (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?) -> Unit {
    override fun invoke(
        textView: TextView,
        payload: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any>?,
    ) {
        dialog?.dismiss()
        fragment.startOcrToWord()
    }
}
