package unnamed

import android.app.AlertDialog
import android.content.Context
import pdf.document.scanner.pro.R

/**
 * The more menu of an exported file's row: export again, star or unstar, rename, delete.
 */
class ActionMenu(private val context: Context, private val item: ListItem<*>, private val listener: Listener) {
    interface Listener {
        fun onExport(historyItem: ListItem<*>?)

        /** Delete: the clean-up confirmation opens for the item. */
        fun onDialogOpen(pendingItem: ListItem<*>?)

        fun onStarClicked(historyItem: ListItem<*>?)

        fun onRenameClicked(historyItem: ListItem<*>?)
    }

    fun show() {
        val starred = (item.value as? ExportResult)?.starred == true
        val labels = arrayOf(
            context.getString(R.string.title_export),
            context.getString(if (starred) R.string.menu_bottom_dialog_unstar else R.string.menu_bottom_dialog_star),
            context.getString(R.string.edit_rename),
            context.getString(R.string.edit_delete)
        )
        AlertDialog.Builder(context).setItems(labels) { dialog, which ->
            dialog.dismiss()
            when (which) {
                0 -> listener.onExport(item)
                1 -> listener.onStarClicked(item)
                2 -> listener.onRenameClicked(item)
                else -> listener.onDialogOpen(item)
            }
        }.show()
    }
}
