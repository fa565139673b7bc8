/*
 * Ad adapter that never supplies an ad: requestAd reports failure at once through fail, getView
 * and getPrice return null, and onShown does nothing. It reports priority 60 and passes view
 * readiness on to the parent unchanged.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class VungleUnsupportedAd extends AdAdapter implements AdListener2 {
    public VungleUnsupportedAd(final int timeOut) {
        super(timeOut);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public int getPriority() {
        return 60;
    }

    @Override
    public void onAdViewReady(final View parentView,
                              @androidx.annotation.Nullable final View adView,
                              final List<? extends View> clickView,
                              @androidx.annotation.Nullable final AdParams params) {
        super.onAdViewReady(parentView, adView, clickView, params);
    }

    @Override
    public void requestAd() {
        fail("vungle not support...");
    }

    @Override
    public void onShown() {
    }

    @Override
    public Integer getPrice() {
        return null;
    }
}
