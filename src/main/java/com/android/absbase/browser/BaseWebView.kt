/*
 * A WebView subclass that, when built, turns off file and content access and installs a
 * WebViewDefaults.DefaultWebChromeClient. Its destroy sets mIsDestroyed, detaches the view from
 * any parent and removes its children before the platform teardown.
 */
package com.android.absbase.browser

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import unnamed.WebViewDefaults

/**
 * Base [WebView] with file and content access disabled.
 */
open class BaseWebView : WebView {

    var mIsDestroyed = false

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * The view is built on the application context, not on the context passed in.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context.applicationContext, attrs, defStyle) {
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        webChromeClient = WebViewDefaults.DefaultWebChromeClient()
        if (!sInitialized) {
            sInitialized = true
        }
    }

    /**
     * Final, so every destroy sets the flag and detaches before super.destroy().
     */
    final override fun destroy() {
        mIsDestroyed = true
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        super.destroy()
    }

    internal fun setIsDestroyed(isDestroyed: Boolean) {
        mIsDestroyed = isDestroyed
    }

    companion object {

        private var sInitialized = false
    }
}
