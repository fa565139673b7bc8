package unnamed

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog page whose window size subclasses choose: dialogWidth() by dialogHeight() scaled by
 * dialogHeightPercent().
 */
open class BaseDialogFragment : DialogFragment() {

    open fun dialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun dialogHeightPercent(): Float = 1f

    override fun onStart() {
        super.onStart()
        val height = dialogHeight()
        // Only a real pixel height is scaled; WRAP_CONTENT and MATCH_PARENT are kept as they are.
        dialog?.window?.setLayout(dialogWidth(), if (height > 0) (height * dialogHeightPercent()).toInt() else height)
    }
}
