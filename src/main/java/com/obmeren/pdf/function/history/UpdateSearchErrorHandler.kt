package com.obmeren.pdf.function.history

import unnamed.DialogCallback

object UpdateSearchErrorHandler : DialogCallback {
    /**
     * Search failures are swallowed without logging, unlike UpdateDataErrorHandler.
     */
    override fun invoke(it: Throwable) {
    }
}
