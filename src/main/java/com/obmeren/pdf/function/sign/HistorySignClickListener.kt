/*
 * Handles the two click kinds from HistorySignAdapter. NORMAL stores the signature's save path in
 * a live-data flag, null when there is no item, then finishes the host activity with RESULT_OK.
 * DELETE asks the binding's view model to delete the signature, doing nothing when there is no
 * view model or no item.
 */
package com.obmeren.pdf.function.sign

import android.app.Activity
import unnamed.AnalyticsTracker
import unnamed.Signature

internal class HistorySignClickListener(private val fragment: HistorySignFragment) :
    (HistorySignAdapter.ClickType, Signature?) -> Unit {

    override fun invoke(clickType: HistorySignAdapter.ClickType, item: Signature?) {
        when (clickType) {
            HistorySignAdapter.ClickType.NORMAL -> {
                AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value = item?.savePath
                val activity = fragment.requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            HistorySignAdapter.ClickType.DELETE -> {
                val binding = fragment.binding!!
                val viewModel =
                    binding.viewModel
                if (viewModel != null) {
                    if (item == null) {
                        return
                    }
                    viewModel.deleteSign(item)
                }
            }
        }
    }

}
