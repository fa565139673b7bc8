package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import pdf.document.scanner.pro.R

/**
 * Asks for a name, prefilled with [text]; confirming hands the input field and the typed name to
 * [onConfirm].
 */
class DialogInputHolder(
    private val context: Context,
    private val text: String,
    private val onConfirm: (EditText, String) -> Unit
) {
    private var dialog: AlertDialog? = null

    fun show() {
        val input = EditText(context)
        input.setText(text)
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.edit_rename)
            .setView(input)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm(input, input.text.toString()) }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
