/*
 * Handles clicks for two cases chosen by kind. With 0, first, second and third are a
 * HistoryListAdapter, its FolderItemHolder and the row view; with any other value they are a
 * Dialog, an EditText and a DialogInputHolder. The fields are cast on every click, so a kind that
 * does not match its arguments throws ClassCastException.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.obmeren.pdf.function.pdf.filesys.isFile

class ActionClickListener(val kind: Int, val first: Any, val second: Any, val third: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
        0 -> {
            val adapter = first as HistoryListAdapter
            val holder = second as HistoryListAdapter.FolderItemHolder
            val rootView = third as View

            // In selection mode a click only flips the row's checkbox and opens nothing.
            if (adapter.selectionMode) {
                val button = holder.checkBox
                if (button != null) {
                    button.isChecked = !button.isChecked
                }
            } else {
                val list = adapter.items
                // getOrNull gives null for a position outside the list, such as -1 for a detached
                // row, so the click is ignored.
                val entry = list.getOrNull(holder.adapterPosition) as ValueWrapper?
                if (entry != null) {
                    val file = entry.value as FileSysEntry
                    if (!file.isFile()) {
                        val listener = adapter.listener
                        if (listener != null) {
                            listener.onItemAction(entry, "folder")
                        }
                    } else {
                        adapter.onClick(rootView)
                    }
                }
            }
        }
        else -> {
            val dialog = first as Dialog
            val text = second as EditText
            val owner = third as DialogInputHolder
            dialog.dismiss()
            text.clearFocus()
            var input = text.text.toString()
            // Blank input such as "   " is replaced by the owner's default before onConfirm.
            if (input.isBlank()) {
                input = owner.defaultValue
            }
            owner.onConfirm(text, input)
        }
        }
    }
}
