package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The loading side of one AdRequest2 request (its third shape under the name AdRequest): ads holds
 * the request's adapters by ad type, entries the unit's waterfall from the entry reader (ad type and
 * network unit id, by priority). load() starts the next entry that has an adapter; each adapter's
 * status comes back here and goes on to listener as the NativeAdListener event for the adapter being
 * loaded (onAdLoaded the click, onAdOpened the fill, onAdClosed the request, onAdClicked the close,
 * onAdImpression the show). A failure moves on to the next entry; the listener hears the errors only
 * when no entry is left.
 */
public final class AdRequest3 implements StatusCallback {
    public String unitId;
    public final HashMap<Integer, ModuleHost> ads = new HashMap<>();
    public NativeAdListener listener;
    // The errors of the entries tried so far.
    public StringBuilder cache;
    public Iterator<PriorityItem> entries;
    public AdAdapter current;

    public final void load() {
        while (entries != null && entries.hasNext()) {
            PriorityItem entry = entries.next();
            ModuleHost ad = entry != null ? ads.get(entry.numericName) : null;
            if (ad != null) {
                current = ad instanceof AdAdapter ? (AdAdapter) ad : null;
                ad.onMessage(entry.uid);
                return;
            }
        }
        NativeAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdError(cache == null || cache.length() == 0 ? "no fill" : cache.toString());
        }
    }

    @Override
    public final void onLoadStart() {
        if (listener != null && current != null) listener.onAdClicked(current);
    }

    @Override
    public final void onLoadEnd() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public final void onCancel() {
        if (listener != null && current != null) listener.onAdLoaded(current);
    }

    @Override
    public final void onRetry() {
        if (listener != null && current != null) listener.onAdImpression(current);
    }

    @Override
    public final void showMessage(String error) {
        if (cache == null) cache = new StringBuilder();
        if (cache.length() > 0) cache.append(';');
        cache.append(error);
        load();
    }

    @Override
    public final void showProgress(int amount, String rewardType) {
        if (listener != null && current != null) listener.onAdReward(current, rewardType, amount);
    }

    @Override
    public final void onResult(AdAdapter adAdapter) {
        current = adAdapter;
        if (listener != null) listener.onAdOpened(adAdapter);
    }
}
