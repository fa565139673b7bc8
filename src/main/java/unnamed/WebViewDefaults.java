package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What every WebView of the app gets: its default chrome client and the pause step.
 */
public final class WebViewDefaults {

    /**
     * The chrome client a WebView has until its screen sets its own.
     */
    public static class DefaultWebChromeClient extends WebChromeClient {
    }

    /**
     * When the screen is finishing, the page stops loading and is replaced by a blank one, so it
     * runs no more scripts or media before the WebView is destroyed.
     */
    public static void onPause(WebView webView, boolean isFinishing) {
        if (isFinishing) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }
}
