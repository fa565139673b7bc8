/*
 * Rename callback that takes the text typed into an edit field and asks the fragment's history
 * data model to rename the entry's value to it.
 */
package com.obmeren.pdf.ui

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import unnamed.HistoryItem

class HandleRenameClick1(
        private val originalName: String,
        private val fragment: HistoryFragment,
        private val item: HistoryItem
) : Lambda<Unit>(2), Function2<EditText, String, Unit> {


    override fun invoke(inputView: EditText, fileName: String) {
        // Only rename when a non-empty, different name was entered
        if (fileName.isNotEmpty() && this.originalName != fileName) {
            // The update runs in the fragment's lifecycleScope, so it is cancelled once that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                fragment.historyDataModel
                        .updateFileName(item.value, fileName)
            }
        }
    }


}
