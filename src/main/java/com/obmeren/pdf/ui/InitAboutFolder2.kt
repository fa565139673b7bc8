/*
 * Rebuilds the folder indicator from a list of entries: all nodes are cleared, then one
 * FolderNodeHolder per entry is added in list order.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import kotlin.jvm.internal.Lambda
import unnamed.FileSysEntry

class InitAboutFolder2(private val indicator: FolderIndicator) : Lambda<Unit>(1), Function1<List<FileSysEntry>, Unit> {

    override fun invoke(list : List<FileSysEntry>) {
        // Without this, nodes from earlier lists would remain.
        this.indicator.clearNodes()
        // The root entry gets no node of its own
        for (data in list.filter { itemData -> itemData != FileSysEntry.ROOT }) {
            this.indicator.addNode(FolderHolder.FolderNodeHolder(data.name, data))
        }
    }



}
