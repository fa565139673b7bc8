/*
 * An Activity that shows a WebView from layout_browser, set up from the intent extras URL,
 * showtitle, showclose and backconfirm. Back goes through the web history first and, if
 * backconfirm is set, needs a second press within 3000 ms. A load error shows a reload button.
 * Link clicks go through UrlActionHandler, and only ACTION_3 loads into this WebView. Cookie
 * syncing starts in onCreate and onResume and stops in onPause.
 */
package com.android.absbase.browser

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.android.absbase.utils.R
import unnamed.BrowserChromeClient
import unnamed.WebViewDefaults

open class Browser : Activity(), View.OnClickListener {

    private var backConfirm = false
    /**
     * The views are found by id on first read, so none may be read before setContentView in
     * onCreate.
     */
    private val webViewDelegate = lazy { findViewById<WebView>(R.id.webview) }
    private val webView: WebView by webViewDelegate
    private val progressBarDelegate = lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    private val progressBar: ProgressBar by progressBarDelegate
    /**
     * Exposed to subclasses as a field; its first read also makes this activity the button's click
     * listener.
     */
    @JvmField
    protected val closeBtnDelegate = lazy {
        findViewById<ImageView>(R.id.close).apply { setOnClickListener(this@Browser) }
    }
    private val closeBtn: ImageView by closeBtnDelegate
    private val reloadBtnDelegate = lazy {
        findViewById<ImageView>(R.id.reload).apply { setOnClickListener(this@Browser) }
    }
    private val reloadBtn: ImageView by reloadBtnDelegate
    /**
     * -1 means no exit prompt is pending.
     */
    private var lastBackPressTime = -1L
    private var url = ""

    final override fun finish() {
        window.decorView.run {
            (this as ViewGroup).removeAllViews()
        }
        super.finish()
    }

    /**
     * With backConfirm on and no web history, a press at t=0 shows the toast. A second press at
     * 2500 ms exits. A press at 3500 ms is over the 3000 ms gap, so it starts the prompt again.
     */
    final override fun onBackPressed() {
        if (doesWebViewCanGoBack()) {
            goBackInWebView()
        } else if (backConfirm) {
            System.currentTimeMillis().also { currentEventTimeMillis ->
                if (lastBackPressTime == -1L || currentEventTimeMillis - lastBackPressTime > 3000) {
                    lastBackPressTime = currentEventTimeMillis
                    Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show()
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun doesWebViewCanGoBack() = webView.canGoBack()

    private fun goBackInWebView() {
        webView.goBack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> finish()
            // Hidden at once; onReceivedError shows it again if the reload fails too.
            R.id.reload -> {
                webView.reload()
                reloadBtn.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK)

        // requestFeature must come before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_PROGRESS)
        window.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON)

        setContentView(R.layout.layout_browser)

        if (intent.getBooleanExtra("showtitle", false)) {
            actionBar?.show()
        } else {
            actionBar?.hide()
        }

        // The close button shows by default; backConfirm stays false if its extra is absent.
        var showClose = intent.getBooleanExtra("showclose", true)
        closeBtn.visibility = if (showClose) View.VISIBLE else View.GONE

        reloadBtn.visibility = View.GONE

        backConfirm = intent.getBooleanExtra("backconfirm", backConfirm)

        webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
        }

        // A missing URL extra loads the empty string.
        url = intent.getStringExtra("URL") ?: ""
        webView.loadUrl(url)
        webView.webViewClient = BrowserWebViewClient(this)
        webView.webChromeClient = BrowserChromeClient(this)

        // createInstance must run before getInstance, which onPause and onResume also call.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync()
    }

    final override fun onPause() {
        super.onPause()
        CookieSyncManager.getInstance().stopSync()
        val webView = this.webView
        // WebViewDefaults.onPause gets isFinishing before the WebView itself is paused.
        WebViewDefaults.onPause(webView, isFinishing)
        webView.onPause()
    }

    final override fun onResume() {
        super.onResume()
        CookieSyncManager.getInstance().startSync()
        webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    /**
     * It can set the activity's private reload button because the class is nested in Browser.
     */
    class BrowserWebViewClient(val browser: Browser) : WebViewClient() {

        final override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            browser.reloadBtn.visibility = View.VISIBLE
        }

        /**
         * A null or empty URL returns false, so the WebView loads it normally. For any other URL a
         * new handler is built for each navigation, and its handle result is returned.
         */
        final override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (url.isNullOrEmpty()) {
                false
            } else {
                val urlActionHandlerNew = UrlActionHandler(arrayListOf(*SUPPORTED_URL_ACTIONS.toTypedArray()), object : UrlActionHandler.UrlActionListener {

                    // Only ACTION_3 loads the URL here; the other supported actions do nothing in
                    // this listener.
                    override fun onUrlAction(url: String, action: MathUtils.UrlAction) {
                        if (action == MathUtils.ACTION_3) {
                            browser.webView.loadUrl(url)
                        }
                    }

                    override fun onUrlActionFailed(url: String, lastFailedUrlAction: MathUtils.UrlAction) {

                    }
                })
                urlActionHandlerNew.handle(browser.applicationContext, url)
            }
        }

        companion object {
            /**
             * Six actions, copied into a new list for each handler.
             */
            val SUPPORTED_URL_ACTIONS: ArrayList<MathUtils.UrlAction> = arrayListOf(
                MathUtils.ACTION_1, MathUtils.ACTION_2, MathUtils.ACTION_3,
                MathUtils.ACTION_4, MathUtils.ACTION_5, MathUtils.ACTION_6
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
