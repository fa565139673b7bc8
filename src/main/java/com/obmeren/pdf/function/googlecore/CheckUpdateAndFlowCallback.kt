/*
 * Runs the given Runnable each time this dialog callback receives an update result whose value is
 * true.
 */
package com.obmeren.pdf.function.googlecore

import unnamed.DialogCallback
import unnamed.UpdateResult

internal class CheckUpdateAndFlowCallback(private val onUpdateReady: Runnable) :
    DialogCallback<UpdateResult<Boolean, Any>> {
    override fun invoke(it: UpdateResult<Boolean, Any>) {
        // Null and false values both skip the action.
        if (it.value == true) {
            onUpdateReady.run()
        }
    }
}
