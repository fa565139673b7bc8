/*
 * Routes analytics event bundles to one of two callbacks, choosing by the origin marker in the
 * event parameters.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public final class AnalyticsEventForwarder implements AnalyticsBridge.Listener {
    public BundleCallback2 clxListener;
    public BundleCallback2 defaultListener;

    public final void onEvent(int i2, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        // Events without a name string are dropped. A missing params bundle is replaced by an
        // empty one, so the callback always receives non-null params.
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            BundleCallback2 bundleCallback2;
            // Only params whose _o equals clx go to clxListener; everything else goes to
            // defaultListener, and a null listener drops the event.
            if ("clx".equals(bundle2.getString("_o"))) {
                bundleCallback2 = this.clxListener;
            } else {
                bundleCallback2 = this.defaultListener;
            }
            if (bundleCallback2 != null) {
                bundleCallback2.onBundleReceived(bundle2, string);
            }
        }
    }
}
