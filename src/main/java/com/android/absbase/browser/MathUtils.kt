package com.android.absbase.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The kinds of link the browser screen tells apart; [UrlActionHandler] tries them in order.
 */
object MathUtils {

    /**
     * One kind of link: the schemes it takes and what is done with such a link. A link to a web
     * page is left to the caller, which loads it in its WebView.
     */
    enum class UrlAction(private vararg val schemes: String) {
        PHONE("tel", "sms", "smsto"),
        MAIL("mailto"),
        WEB_PAGE("http", "https") {
            override fun perform(context: Context, uri: Uri) {}
        },
        APP_MARKET("market"),
        INTENT("intent") {
            override fun perform(context: Context, uri: Uri) {
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        },
        /** Any other app's scheme; the WebView's own (about, javascript, data, file, content) are not taken. */
        DEEP_LINK {
            override fun takes(uri: Uri): Boolean {
                val scheme = uri.scheme?.lowercase() ?: return false
                return scheme !in OWN_SCHEMES && values().none { it != this && scheme in it.schemes }
            }
        };

        open fun takes(uri: Uri): Boolean = uri.scheme?.lowercase() in schemes

        /** Opens the link in the app that handles it; throws when there is none. */
        open fun perform(context: Context, uri: Uri) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val OWN_SCHEMES = setOf("about", "javascript", "data", "file", "content")

    @JvmField val ACTION_1 = UrlAction.PHONE
    @JvmField val ACTION_2 = UrlAction.MAIL
    @JvmField val ACTION_3 = UrlAction.WEB_PAGE
    @JvmField val ACTION_4 = UrlAction.APP_MARKET
    @JvmField val ACTION_5 = UrlAction.INTENT
    @JvmField val ACTION_6 = UrlAction.DEEP_LINK
}
