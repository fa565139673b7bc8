/*
 * Folder-indicator callback that, when the given node is a FolderNodeHolder, has the fragment's
 * history data model jump to that node's directory; null and other node types do nothing.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import kotlin.jvm.internal.Lambda

class InitAboutFolder1(private val fragment: HistoryFragment) : Lambda<Unit>(2), Function2<FolderIndicator.FolderNode?, Int, Unit> {


    override fun invoke(node : FolderIndicator.FolderNode?, i: Int) {
        if (node is FolderHolder.FolderNodeHolder) {
            fragment.historyDataModel
                    .jumpDir(node.itemData)
        }
    }

}
