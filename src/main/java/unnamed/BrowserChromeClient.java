package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.absbase.utils.R;

/**
 * The browser screen's chrome client: its progress bar follows the page load and is hidden once
 * the page has loaded.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final Activity activity;

    public BrowserChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
