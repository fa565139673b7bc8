/*
 * Adapts a callback result into a CompletableDeferred, so a coroutine awaiting it resumes with
 * that result.
 */
package com.android.billing.compat2.thirdpary

import kotlin.Result

import kotlinx.coroutines.CompletableDeferred
import unnamed.ResultCallback

/**
 * 把回调结果交给等待中的 deferred
 */
class GooglePayCallback(
    deferred: CompletableDeferred<Result<Unit>>
): ResultCallback<Result<Unit>> {
    val continuation: CompletableDeferred<Result<Unit>> = deferred

    override fun onResult(result: Result<Unit>) {
        // Only the first completion counts, so later results are ignored.
        continuation.complete(result)
    }
}
