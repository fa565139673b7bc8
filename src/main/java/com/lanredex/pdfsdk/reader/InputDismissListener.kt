package com.lanredex.pdfsdk.reader

import android.content.DialogInterface

/** Once the text dialog is gone, the text tool no longer holds its text field. */
class InputDismissListener(private val tool: PEditText) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        tool.editText = null
    }
}
