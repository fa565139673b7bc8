package unnamed;

/**
 * Callbacks of one ad load as the strategy layer (BaseStrategyAd) sees them: request, fill or
 * failure, show, click, close, and a message (a reward) from the ad.
 */
public interface AdListener {

    void onAdRequest();

    void onAdLoaded(ModuleHost ad);

    void onAdFailed(String err);

    void onAdShow(ModuleHost ad);

    void onAdClick(ModuleHost ad);

    void onAdClosed(ModuleHost ad);

    void onAdMessage(ModuleHost ad, String message, int provider);
}
