/*
 * Suspends the caller for three seconds by blocking an IO-dispatcher thread.
 */
package com.android.billing.compat2.thirdpary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


internal suspend fun acknowledgePurchaseDelay() =
    withContext(Dispatchers.IO) { Thread.sleep(3000) }
