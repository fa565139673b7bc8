package com.obmeren.pdf.function.history

// Failures during clean-up are ignored.
private object ClearupErrorHandler : (Throwable) -> Unit
{
    // Swallows every throwable, so a failed clean-up step never propagates.
    override fun invoke(it: Throwable) {
    }
}
