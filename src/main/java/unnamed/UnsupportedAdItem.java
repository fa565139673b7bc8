/*
 * Ad adapter for a source that never loads ads: requestAd reports failure with a fixed message,
 * the view and the ad code are null, and onShown does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.List;

public final class UnsupportedAdItem extends AdAdapter implements AdListener2 {
    public UnsupportedAdItem(int adCode) {
        super(adCode);
    }

    @Override
    public final int getVersion() {
        return 20;
    }

    @Override
    public final void onAdViewReady(View parentView, View adView, List<? extends View> clickableViews, AdParams adParams) {
        // Throws for a null parentView before passing everything to the parent class.
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        super.onAdViewReady(parentView, adView, clickableViews, adParams);
    }

    @Override
    public final void requestAd() {
        // Every request fails at once through the inherited fail method.
        fail("admob not support...");
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final Integer getAdCode() {
        // Returns null regardless of the code passed to the constructor.
        return null;
    }

    @Override
    public final View getView() {
        return null;
    }
}
