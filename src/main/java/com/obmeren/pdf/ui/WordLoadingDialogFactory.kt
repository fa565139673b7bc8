/*
 * Builds a new WordLoadingDialog on each invocation and sets it to be cancelable before returning
 * it to the caller.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.utils.WordLoadingDialog

internal class
WordLoadingDialogFactory :
    () -> WordLoadingDialog {
    override fun invoke(): WordLoadingDialog {
        val dialog = WordLoadingDialog()
        dialog.isCancelable = true
        return dialog
    }
}
