package com.lanredex.pdfsdk.reader

import android.app.Dialog
import android.content.Context
import android.widget.EditText

/**
 * The dialog the text tool types a text box's text into; the tool follows [editText] as it
 * changes.
 */
class InputDialog(context: Context) : Dialog(context) {
    val editText: EditText = EditText(context).apply {
        hint = context.getString(R.string.input_hint)
    }

    init {
        setContentView(editText)
    }
}
