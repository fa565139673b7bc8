package com.obmeren.pdf.ui

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import kotlin.jvm.internal.Lambda
import unnamed.FileItem

class HandleMoreClick3(
    private val fragment: HistoryFragment,
    private val item: FileItem
) : Lambda<Unit>(3), Function3<TextView, FileItem?, DialogHelper.MultiBtnBottomDialog<FileItem?>?, Unit?> {

    override fun invoke(
        view: TextView,
        fileItem: FileItem?,
        dialog: DialogHelper.MultiBtnBottomDialog<FileItem?>?
    ) {
        // Opens the bound item rather than the fileItem argument, which is ignored here.
        HistoryFragment.openItem(this.fragment, this.item)
        if (dialog != null) dialog.dismiss()
        return
    }
}
