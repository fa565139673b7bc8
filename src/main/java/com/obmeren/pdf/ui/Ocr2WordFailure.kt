/*
 * Error callback for OCR-to-word: shows the generate-failed string as a toast and turns off the
 * fragment's word loading.
 */
package com.obmeren.pdf.ui

import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.ToastEvent
import unnamed.AppContextHolder
import pdf.document.scanner.pro.R
import unnamed.ResourceUtils

internal class Ocr2WordFailure(
    private val fragment: BaseShareFragment,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val message = ResourceUtils.getString(R.string.edit_pdf_generate_failed)
        val ctx = AppContextHolder.appContext
        // The toast goes through EventBus wrapped in a DelayedTask and uses the application
        // context rather than the fragment's.
        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, ctx, message, false)))
        fragment.setWordLoading(false)
    }
}
