/*
 * Bottom-dialog button action that has the fragment copy the history entry captured at
 * construction, wrapped in a one-element list, then closes the dialog.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import kotlin.jvm.internal.Lambda
import unnamed.ArrayUtils
import unnamed.HistoryItem

class HandleMoreClick2(
    private val fragment: HistoryFragment,
    private val item: HistoryItem
) : Lambda<Unit>(3), Function3<TextView, HistoryItem?, DialogHelper.MultiBtnBottomDialog<HistoryItem?>?, Unit?> {

    override fun invoke(
        view: TextView,
        fileItem: HistoryItem?,
        dialog: DialogHelper.MultiBtnBottomDialog<HistoryItem?>?
    ) {
        HistoryFragment.searchActive
        this.fragment.copyItems(ArrayUtils.toSingletonList(this.item))
        // The copy is requested before dismissal, and a null dialog is simply skipped.
        if (dialog != null) dialog.dismiss()
        return
    }
}
