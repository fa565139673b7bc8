/*
 * Accepts any Throwable as a function and discards it without any action.
 */
package com.obmeren.pdf.function.history


object UpdateSearchErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
