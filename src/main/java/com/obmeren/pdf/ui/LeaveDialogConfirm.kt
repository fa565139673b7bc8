/*
 * Leave-dialog confirm callback that asks a MainActivity2 host to run onFreeAction and otherwise
 * falls back to the fragment's ensureBackStackEntry.
 */
package com.obmeren.pdf.ui

import android.app.Dialog

internal class LeaveDialogConfirm(
    private val fragment: BaseShareFragment,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val activity = fragment.activity
        if (activity is MainActivity2) {
            activity.onFreeAction()
        } else {
            fragment.ensureBackStackEntry()
        }
    }
}
