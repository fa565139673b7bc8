/*
 * Dialog callback: calls the fragment's onPrepare and ignores the dialog itself.
 */
package com.obmeren.pdf.ui

import android.app.Dialog

internal class DeleteDialogConfirm(
    private val fragment: BaseShareFragment,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.onPrepare()
    }
}
