/*
 * Bottom-dialog button action that opens the history entry captured at construction through the
 * fragment's static openItem, then closes the dialog if one was given.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import kotlin.jvm.internal.Lambda
import unnamed.HistoryItem

class HandleMoreClick3(
    private val fragment: HistoryFragment,
    private val item: HistoryItem
) : Lambda<Unit>(3), Function3<TextView, HistoryItem?, DialogHelper.MultiBtnBottomDialog<HistoryItem?>?, Unit?> {

    override fun invoke(
        view: TextView,
        fileItem: HistoryItem?,
        dialog: DialogHelper.MultiBtnBottomDialog<HistoryItem?>?
    ) {
        HistoryFragment.openItem(this.fragment, this.item)
        // With a null dialog only the open step runs.
        if (dialog != null) dialog.dismiss()
        return
    }
}
