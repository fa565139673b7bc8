/*
 * Builds a VIEW intent for a URI and lets the caller adjust it. It is then started from the
 * application context.
 */
package com.android.absbase.utils

import android.content.Intent
import android.net.Uri

import unnamed.AppContextHolder

/**
 * Create a intent for link start
 */
private object ViewIntentStarter : (Uri, (Intent) -> Unit) -> Unit {
    override fun invoke(uri: Uri, intentParams: (Intent) -> Unit) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = uri
        intentParams(intent)
        // Set after intentParams runs, so this replaces any flags the caller added.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.appContext!!.startActivity(intent)
    }
}
