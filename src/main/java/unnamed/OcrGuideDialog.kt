package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import pdf.document.scanner.pro.R

/**
 * The guide shown when an OCR result has been saved, telling where the OCR document is kept. It
 * shows only on the first save (Builder.firstTime).
 */
class OcrGuideDialog private constructor() {
    class Builder {
        var firstTime = false

        fun show(activity: FragmentActivity) {
            if (!firstTime) return
            AlertDialog.Builder(activity)
                .setTitle(R.string.ocr_temporary_head_title)
                .setMessage(R.string.ocr_temporary_save_text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
