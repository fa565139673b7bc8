/*
 * An intent initializer that leaves the given intent unchanged.
 */
package com.android.absbase.utils

import android.content.Intent

private object EmptyIntentInit : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
