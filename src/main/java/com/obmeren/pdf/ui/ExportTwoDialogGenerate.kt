/*
 * Bottom-dialog button handler that dismisses the dialog and runs the text export without calling
 * onFirstShow afterwards.
 */
package com.obmeren.pdf.ui

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.utils.DialogHelper
import kotlinx.coroutines.launch

internal class ExportTwoDialogGenerate(
    private val fragment: BaseShareFragment,
) : (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?) -> Unit {
    override fun invoke(
        textView: TextView,
        payload: Any?,
        dialog: DialogHelper.MultiBtnBottomDialog<Any>?,
    ) {
        dialog?.dismiss()
        // The export suspends, so it is launched in the fragment's lifecycle scope and is
        // cancelled when that scope ends.
        fragment.lifecycleScope.launch {
            fragment.exportTextCoroutine(false)
        }
    }
}
