/*
 * Dialog callback: calls the fragment's ensureBackStackEntry and ignores the dialog itself.
 */
package com.obmeren.pdf.ui

import android.app.Dialog

internal class BackDialogConfirm(
    private val fragment: BaseShareFragment,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.ensureBackStackEntry()
    }
}
