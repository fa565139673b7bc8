/*
 * Responds to a checkbox toggle in the history list by storing the new flag on the holder's bound
 * item and then recomputing the selection from all of the owner's items. The fragment's buttons
 * are then enabled or disabled to match that selection.
 */
package unnamed

import android.widget.CompoundButton

import com.obmeren.pdf.function.pdf.filesys.isProtected

internal class ItemCheckListener(private val owner: HistoryListAdapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val holder = buttonView.tag as? HistoryListAdapter.BaseHolder
		holder?.boundItem?.flag = isChecked

		val selectItems = owner.items
			.filter { it is HistoryItem && it.flag == true }

		val curFrag = owner.fragment

		// Email is enabled only when at least one item is selected and every selected item is
		// protected.
		val allSelectedProtected =
			selectItems.isNotEmpty() && selectItems.all { (it.value as FileSysEntry).isProtected }
		curFrag.setViewsEnabled(allSelectedProtected, curFrag.btnEmail)

		curFrag.setViewsEnabled(
			selectItems.isNotEmpty(), curFrag.btnMove, curFrag.btnCopy, curFrag.btnDel
		)

		curFrag.updateSelectAllState(owner.isAllSelected)
    }
}
