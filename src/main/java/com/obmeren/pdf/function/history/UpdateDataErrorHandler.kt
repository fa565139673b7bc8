package com.obmeren.pdf.function.history

import unnamed.DialogCallback

object UpdateDataErrorHandler : DialogCallback {
    override fun invoke(it: Throwable) {
        // Errors are only logged here; nothing is shown to the user or rethrown.
        iLog {
            it.toString()
        }
    }
}
