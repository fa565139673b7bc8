/*
 * Ad object that never loads: loadUnsupported reports failure with a fixed message. getView and
 * getAdType return null, the height is fixed at 100, and onDestroy does nothing.
 */
package unnamed;

import android.view.View;

public final class IronSourceUnsupportedAd extends BaseAd implements AdViewProvider {
    public IronSourceUnsupportedAd(int adType) {
        super(adType);
    }

    @Override
    public Integer getAdType() {
        return null;
    }

    @Override
    public int getAdHeight() {
        return 100;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void loadUnsupported() {
        onLoadFailed("IronSource not support...");
    }

    @Override
    public void onDestroy() {

    }
}
