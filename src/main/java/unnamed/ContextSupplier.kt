/*
 * Returns, by kind, the result of opening the pay page with one of two source keys, or for any
 * other kind the vibrator system service.
 */
package unnamed

import android.content.Context
import android.os.Vibrator
import com.obmeren.pdf.function.billing.Billing

class ContextSupplier(val context: Context, val kind: Int) : () -> Any {
    override fun invoke() = when (kind) {
        0 -> {
            Billing.startPayPage(context, "share_word_premium")
        }
        1 -> {
            Billing.startPayPage(context, "ocr_recognize_area_form_history_to_premium")
        }
        else -> {
            context.getSystemService("vibrator") as Vibrator
        }
    }
}
