/*
 * Launches a coroutine in this scope with an exception handler added to its context, so a caught
 * failure goes to onError, or is dropped when onError is null.
 */
package com.obmeren.pdf.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchWithCatch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit,
) {
    val handler = CoroutineExceptionHandler { _, error ->
        onError?.invoke(error)
    }

    this.launch(context + handler) {
        block()
    }
}
