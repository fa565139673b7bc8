/*
 * Logs the string form of any Throwable it receives through iLog.
 */
package com.obmeren.pdf.function.history


object UpdateDataErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        iLog {
            it.toString()
        }
    }
}
