/*
 * Clears an intent's package so that it is no longer limited to one app.
 */
package com.android.absbase.utils

import android.content.Intent

internal class ClearPackageInit : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.`package` = null
    }
}
