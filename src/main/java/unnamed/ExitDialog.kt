package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import pdf.document.scanner.pro.R

/**
 * Asks whether to leave with unsaved edits: a title, a message and two buttons, whose texts the
 * caller sets. The buttons only call onCancel / onConfirm; closing is left to those callbacks.
 */
class ExitDialog(context: Context) : Dialog(context) {
    var titleView: TextView? = null
    var messageView: TextView? = null
    var cancelView: TextView? = null
    var confirmView: TextView? = null
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_normal_with_2btn)
        window?.setBackgroundDrawableResource(R.color.transparent)
        titleView = findViewById(R.id.title_view)
        messageView = findViewById(R.id.detail_text_view)
        cancelView = findViewById(R.id.btn_cancel)
        confirmView = findViewById(R.id.btn_done)
        cancelView?.setOnClickListener { onCancel?.invoke() }
        confirmView?.setOnClickListener { onConfirm?.invoke() }
    }
}
