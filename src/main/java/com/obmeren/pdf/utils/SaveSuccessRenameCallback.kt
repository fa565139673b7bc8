/*
 * Serves as RenameDialog's onRename for a SaveSuccessDialog: a non-empty name is written back to
 * the field, set as the dialog title and passed to the dialog's onRename hook.
 */
package com.obmeren.pdf.utils

import android.widget.EditText
import android.widget.TextView
import unnamed.SaveSuccessDialog

class SaveSuccessRenameCallback(
    private val saveDialog: SaveSuccessDialog,
) : (EditText, String) -> Unit {
    override fun invoke(p1: EditText, p2: String) {
        val inputView = p1
        val fileName = p2
        val dialog = saveDialog
        // An empty value (a cancel) renames nothing.
        if (fileName.isEmpty()) return
        inputView.setText(fileName, TextView.BufferType.EDITABLE)
        dialog.updateTitle(fileName)
        dialog.onRename?.invoke(fileName)
    }
}
