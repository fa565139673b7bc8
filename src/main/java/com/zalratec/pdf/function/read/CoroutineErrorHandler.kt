/*
 * Exception handler registered under the CoroutineExceptionHandler key. Its handleException body
 * is empty, so any exception passed to it is dropped without logging.
 */
package com.zalratec.pdf.function.read

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
