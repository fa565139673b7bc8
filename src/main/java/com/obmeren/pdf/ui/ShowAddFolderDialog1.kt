/*
 * Add-folder confirm action: if the indicator's current node is a FolderNodeHolder, it hides the
 * create entrance and creates a directory, named by the entered text, inside that node.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.pdf.converter.FileSysType
import kotlin.jvm.internal.Lambda
import unnamed.EventTracker
import unnamed.HistoryFragment2

internal class ShowAddFolderDialog1(
    private val fragment: HistoryFragment2,
    private val folderName: String?
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // Logged before the node check, even when nothing is created.
        EventTracker.track("create_folders", "create_state", folderName.toString())
        val nodeHolder = fragment.folderIndicator.curNode

        if (nodeHolder is FolderHolder.FolderNodeHolder) {
            fragment.hideCreateFoldersEntrance()
            fragment.historyDataModel.createChild(
                nodeHolder.fs,
                it,
                FileSysType.DIR
            )
        }
    }

}
