package com.android.billing.compat2.thirdpary

import kotlinx.coroutines.withContext

import unnamed.DispatcherHolder

/**
 * Sleeps on the io dispatcher, so the caller suspends for three seconds without blocking its own
 * thread.
 */
internal suspend fun acknowledgePurchaseDelay() =
    withContext(DispatcherHolder.io) { Thread.sleep(3000) }
