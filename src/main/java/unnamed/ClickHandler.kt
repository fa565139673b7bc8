/*
 * Runs one of several UI actions for a click, chosen by the integer num given at construction, on
 * target cast to the type that branch expects. The actions clear a text field, dismiss dialogs,
 * finish an in-app update, open a mode picker, or send the user to an update link or store page.
 * If num and the target's type do not match, the cast throws a ClassCastException when the click
 * happens, not when the handler is built.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.zalratec.pdf.function.export.ConvertFragment
import com.zalratec.pdf.function.history.HistoryFragment
import com.zalratec.pdf.function.history.item.HistoryItemAdapter
import com.obmeren.pdf.ui.MainActivity2

class ClickHandler(val target: Any, val num: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any num outside 0..9 falls to the else branch, which expects an ActionDialog.
        when (num) {
            0 -> (target as EditText).setText("")
            1 -> (target as DialogInputHolder).dismiss()
            2 -> (target as TargetScreen).openTargetAndClose()
            3 -> (target as ConvertFragment).removeFragment()
            4 -> {
                // Finish installing a downloaded in-app update
                val updateHelper = target as InAppUpdateHelper
                updateHelper.track("complete_start")
                val task = updateHelper.appUpdateManager.completeUpdate()
                // onUpdateCompleted or onUpdateFailed runs depending on the outcome, and
                // onUpdateFinished runs whichever way the task ends.
                task.addOnSuccessListener { updateHelper.onUpdateCompleted() }
                    .addOnFailureListener { updateHelper.onUpdateFailed(it) }
                    .addOnCompleteListener { updateHelper.onUpdateFinished() }
            }

            5 -> {
                val historyFragment = target as HistoryFragment
                // The dialog is read through value, so nothing is dismissed when the fragment
                // currently holds no dialog.
                historyFragment.dialog.value?.dismiss()
            }

            6 -> {
                val adapter = target as HistoryItemAdapter
                (adapter.context as MainActivity2).popBackStackIfNeeded()
            }

            7 -> {
                val dialog = target as RateDialogHelper.RateConfirmDialog
                RateDialogHelper.logAction("close")
                dialog.dismiss()
            }

            8 -> {
                val saveDialog = target as SaveSuccessDialog
                val context = saveDialog.context
                // The picker uses the save dialog's context and reports the chosen mode back
                // through onModeSelected. The save dialog itself is left open.
                ModeSelectDialog(context, saveDialog.title) { saveDialog.onModeSelected(it) }.show()
            }

            9 -> {
                val updateDialog = target as AppUpdateManager.UpdateAvailableDialog
                val activity = updateDialog.context
                val productInfo = updateDialog.updateInfo

                if (productInfo != null) {
                    // Reset the reminder frequency once the user chose to download
                    productInfo.frequency = 0
                    // The reset value is saved under the key built from "freq", so it outlasts
                    // this dialog.
                    AppUpdateManager.Companion.prefs().saveInt(
                        productInfo.frequency,
                        UpdateNotificationConfig.KeyFormatter.getUpdateKey("freq")
                    )

                    val link = productInfo.url
                    if (!TextUtils.isEmpty(link)) {
                        val fullLink = if (!link.startsWith("http://", true) && !link.startsWith("https://", true)) {
                            "http://$link"
                        } else {
                            link
                        }
                        try {
                            // If starting the viewer fails, for example because no app can open
                            // the link, the error is printed and the dialog still closes below.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullLink)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val packageName = productInfo.packageName
                        // With no link, the store page for the product's package opens, falling
                        // back to the running app's package when that name is empty.
                        MarketHelper.openMarket(
                            if (TextUtils.isEmpty(packageName)) AppInfo.currentPackageName() else packageName
                        )
                    }

                }
                // The download event is tracked even when updateInfo is null, and null is passed
                // along.
                AppUpdateManager.Companion.trackEvent("download", productInfo)

                updateDialog.dismiss()
            }

            else -> {
                val dialog2 = target as ActionDialog
                dialog2.dismiss()
                // The dialog is dismissed before its optional doFunction runs; a null doFunction
                // skips the call.
                dialog2.doFunction?.invoke()
            }
        }
    }
}
