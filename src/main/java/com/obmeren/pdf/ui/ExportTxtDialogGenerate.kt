/*
 * Handler for the txt-export bottom dialog: dismisses it and starts exportTextCoroutine with
 * openAfterExport false, so onFirstShow is skipped.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.utils.DialogHelper
import kotlinx.coroutines.launch

internal class ExportTxtDialogGenerate(
    private val fragment: BaseShareFragment,
) : (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?) -> Unit {
    override fun invoke(
        textView: TextView,
        payload: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any>?,
    ) {
        dialog?.dismiss()
        // Launched in lifecycleScope because the export suspends, so it is cancelled when the
        // fragment's lifecycle ends.
        fragment.lifecycleScope.launch {
            fragment.exportTextCoroutine(false)
        }
    }
}
