package unnamed;

import android.content.Intent;

/**
 * What an ad view (BaseAdView, BaseAdIconView) offers its callers: bind the cached ad the intent
 * names, click it, read what it shows, and release it.
 */
public interface AdViewInterface {
    void destroy();

    AdAdapter getAd();

    int getAdType();

    int getDisplayMode();

    boolean bindAd(Intent intent);

    void performAdClick();
}
