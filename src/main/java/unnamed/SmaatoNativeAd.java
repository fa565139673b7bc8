/*
 * Native ad adapter that cannot load ads: each request fails at once. View setup only checks the
 * parent view before handing off to the base adapter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.List;

final public class SmaatoNativeAd extends AdAdapter implements NativeAdType {
    public SmaatoNativeAd(int timeoutMillis) {
        super(timeoutMillis);
    }

    @Override
    public void requestAd() {
        // Reports failure right away instead of starting a request.
        fail("smaato not support...");
    }

    @Override
    public void onAdViewReady(View parentView,
                               View closeButton,
                               List<? extends View> clickabletList,
                               AdParams rtParams) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        super.onAdViewReady(parentView, closeButton, clickabletList, rtParams);
    }

    @Override
    public int getVersion() {
        return 114;
    }

    /**
     * Does nothing when the ad is shown.
     */
    @Override
    public void onShown() {}

}
