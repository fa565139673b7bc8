package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.absbase.ui.view.AdViewPresenter;
import com.android.absbase.ui.view.BaseAdView;

/**
 * Binds a cached ad into a BaseAdView through the view's AdViewPresenter, the way IconAdPresenter
 * binds one into a BaseAdIconView.
 */
public final class AdViewImpl implements AdViewInterface {
    public final BaseAdView adView;

    public AdViewImpl(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public void destroy() {
        AdViewPresenter presenter = adView.adViewWrapper;
        if (presenter != null) {
            presenter.hide();
        }
    }

    @Override
    public AdAdapter getAd() {
        AdViewPresenter presenter = adView.adViewWrapper;
        return presenter != null ? presenter.nativeAd : null;
    }

    @Override
    public int getAdType() {
        AdViewPresenter presenter = adView.adViewWrapper;
        return presenter != null ? presenter.adType : 0;
    }

    @Override
    public int getDisplayMode() {
        AdViewPresenter presenter = adView.adViewWrapper;
        return presenter != null ? presenter.viewState : 5;
    }

    /**
     * Returns false when the intent's key_1 names no cached ad; otherwise the ad is bound into the
     * presenter's views and the view is shown.
     */
    @Override
    public boolean bindAd(Intent intent) {
        AdViewPresenter presenter = adView.adViewWrapper;
        if (presenter == null) {
            return false;
        }
        Object resource = CacheManager.INSTANCE.peekResource(intent.getStringExtra("key_1"));
        if (resource instanceof AdHolder) {
            resource = ((AdHolder) resource).getAdViewHelper();
        }
        if (!(resource instanceof AdAdapter)) {
            return false;
        }
        AdAdapter adapter = (AdAdapter) resource;
        if (presenter.nativeAd == adapter) {
            return true;
        }
        presenter.reset();
        int mode = intent.getIntExtra("key_5", 5);
        presenter.viewState = mode == 0 ? 5 : mode;
        presenter.placeholderRes = intent.getIntExtra("key_12", presenter.placeholderRes);
        presenter.adType = CacheManager.CacheUtils.getAdapterType(adapter);
        presenter.nativeAd = adapter;
        if (adapter instanceof NativeAdMaterial && presenter.iconImage != null) {
            Bundle extra = intent.getExtras();
            String imageUrl = extra != null ? extra.getString("bundle_key_2", null) : null;
            presenter.loadImage(imageUrl, presenter.iconImage, presenter.iconImage.getScaleType(), false, 0,
                    Integer.MIN_VALUE);
        }
        presenter.setupClickableViews();
        adapter.onAdViewReady(adView, presenter.mediaView, presenter.clickableViews, presenter);
        adView.setVisibility(View.VISIBLE);
        adView.bringChildToFront(null);
        return true;
    }

    @Override
    public void performAdClick() {
        AdViewPresenter presenter = adView.adViewWrapper;
        if (presenter != null && !presenter.clickableViews.isEmpty()) {
            presenter.onClick(presenter.clickableViews.get(0));
        }
    }
}
