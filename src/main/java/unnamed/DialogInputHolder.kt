package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import pdf.document.scanner.pro.R

/**
 * Asks for a name, prefilled with [inputText]; done (ActionClickListener) hands the input field and
 * the typed name, or [defaultValue] when it is blank, to [onConfirm]; cancel
 * (InputConfirmClickListener) puts [inputText] back and closes.
 */
class DialogInputHolder(
    private val context: Context,
    @JvmField val inputText: String,
    val onConfirm: (EditText, String) -> Unit
) {
    val defaultValue: String get() = inputText
    private var dialog: Dialog? = null

    fun show() {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_input_with_2btn)
        dialog.findViewById<TextView>(R.id.title_view).setText(R.string.edit_rename)
        val input = dialog.findViewById<EditText>(R.id.input_view)
        input.setText(inputText)
        dialog.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(InputConfirmClickListener(input, this, dialog))
        dialog.findViewById<TextView>(R.id.btn_done).setOnClickListener(ActionClickListener(1, dialog, input, this))
        this.dialog = dialog
        dialog.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
