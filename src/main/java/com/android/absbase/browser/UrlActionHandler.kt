package com.android.absbase.browser

import android.content.Context
import android.net.Uri

/**
 * Hands a link to the first of [actions] that takes it and carries it out; when that fails, the
 * next one that takes it is tried.
 */
class UrlActionHandler(
    private val actions: ArrayList<MathUtils.UrlAction>,
    private val listener: UrlActionListener
) {

    interface UrlActionListener {
        fun onUrlAction(url: String, action: MathUtils.UrlAction)
        fun onUrlActionFailed(url: String, lastFailedUrlAction: MathUtils.UrlAction)
    }

    /**
     * True when an action took the link; false leaves it to the WebView, after telling the
     * listener of the last action that failed, if any did.
     */
    fun handle(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        var lastFailed: MathUtils.UrlAction? = null
        for (action in actions) {
            if (!action.takes(uri)) continue
            try {
                action.perform(context, uri)
            } catch (e: Exception) {
                lastFailed = action
                continue
            }
            listener.onUrlAction(url, action)
            return true
        }
        lastFailed?.let { listener.onUrlActionFailed(url, it) }
        return false
    }
}
