package com.obmeren.pdf.utils

import android.widget.EditText
import android.widget.TextView
import unnamed.SaveSuccessDialog

/**
 * Rename handler for the save-success dialog; it writes the chosen name back into the field and
 * the dialog, then notifies listeners.
 */
class SaveSuccessRenameCallback(
    private val saveDialog: SaveSuccessDialog,
) : (EditText, String) -> Unit {
    override fun invoke(p1: EditText, p2: String) {
        val inputView = p1
        val fileName = p2
        val dialog = saveDialog
        // fileName is written back as given, so an empty value from a cancel also reaches the
        // dialog's title and the onRename callback.
        inputView.setText(fileName, TextView.BufferType.EDITABLE)
        dialog.updateTitle(fileName)
        dialog.onRename?.invoke(fileName)
    }
}
