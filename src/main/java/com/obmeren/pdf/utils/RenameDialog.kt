/*
 * Shows a rename dialog through DialogHelper.createInputDialog, prefilled with the current name,
 * and reports the result to onRename. Confirm passes the typed text, or the current name if the
 * field is empty. Cancel passes an empty string.
 */
package com.obmeren.pdf.utils

import android.content.Context
import android.text.InputFilter
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import pdf.document.scanner.pro.R
import unnamed.NoNewlineSlashFilter
import unnamed.ResourceUtils

class RenameDialog(
    val context: Context,
    val currentFileName: String,
    val onRename: (inputView: EditText, inputValue: String) -> Unit,
) {
    fun show() {
        val dialog = DialogHelper.createInputDialog(context) { dialog, titleView, inputView, btnDelete, btnCancel, btnDone ->
            titleView.apply {
                setText(ResourceUtils.getString(R.string.edit_rename))
            }
            inputView.apply {
                hint = currentFileName
                setText(currentFileName, TextView.BufferType.EDITABLE)
                // The input is capped at 25 characters; a typed newline or slash is dropped.
                filters = arrayOf(NoNewlineSlashFilter(), InputFilter.LengthFilter(25))
            }
            // Clears only the field; the dialog stays open.
            btnDelete.setOnClickListener {
                inputView.apply {
                    setText("", TextView.BufferType.EDITABLE)
                }
            }
            btnCancel.text = ResourceUtils.getString(R.string.cancel)
            btnCancel.setOnClickListener {
                dialog.dismiss()
                // The empty string is how onRename learns of a cancel.
                onRename(inputView, "")
            }
            btnDone.text = ResourceUtils.getString(R.string.confirm)
            btnDone.setOnClickListener {
                dialog.dismiss()
                onRename(
                    inputView,
                    inputView.text.toString().ifEmpty {
                        currentFileName
                    },
                )
            }
            // Asks for the keyboard whenever the window gets focus. Together with requestFocus on
            // show, this leaves the field ready for typing.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            dialog.setOnShowListener {
                inputView.requestFocus()
            }
        }

        dialog?.show()
    }
}
