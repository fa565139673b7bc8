/*
 * Toggles the document's star state from a bottom-sheet menu item. It flips the flag in the view
 * model, relabels the tapped TextView, dismisses the dialog and posts a toast through the event
 * bus.
 */
package com.zalratec.pdf.function.read

import unnamed.ToastEvent
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.AppContextHolder
import com.obmeren.pdf.utils.DialogHelper
import kotlin.jvm.internal.Lambda
import pdf.document.scanner.pro.R
import unnamed.ResourceUtils

internal class StarToggleAction(
    private val fragment: ReadingFragment
) : Lambda<Unit>(3), Function3<android.widget.TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>?, Unit> {

    override fun invoke(view: android.widget.TextView, unused: Any?, dialog: DialogHelper.MultiBtnBottomDialog<Any>?) {
        val currentStarred = fragment.readingVM.engineState?.starred

        // Chosen from the state before the toggle: if starred was true, the toast uses the unstar
        // string, and null counts as not starred.
        val messageRes = if (currentStarred == true)
            R.string.menu_bottom_dialog_unstar
        else
            R.string.menu_bottom_dialog_star

        fragment.readingVM.setStar(fragment.readingVM.engineState?.starred != true)

        // The label reads starred again after setStar rather than reusing currentStarred.
        view.setText(
            fragment.getString(
                if (fragment.readingVM.engineState?.starred == true)
                    R.string.menu_bottom_dialog_unstar
                else
                    R.string.menu_bottom_dialog_star
            )
        )

        dialog?.dismiss()

        // The toast text comes from the pre-toggle messageRes.
        val text = ResourceUtils.getString(messageRes)

        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, text, false)))
    }
}
