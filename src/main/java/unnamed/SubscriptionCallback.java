/*
 * Turns SKU list callbacks into SkuDetailsResult objects passed to a ResultSender. Success carries
 * code 0 and the details. An error result uses code -1 when no error object is given.
 */
package unnamed;

import java.util.ArrayList;

public final class SubscriptionCallback implements BillingManager.SkuListCallback {
    public final ResultSender resultSender;
    public final String subscriptionKey;

    public SubscriptionCallback(ResultSender resultSender) {
        this.resultSender = resultSender;
        // The key never changes, and it is used only in error results.
        subscriptionKey = "subs";
    }

    @Override
    public final void onSkuListLoaded(String type, ArrayList skuDetails) {
        resultSender.deliver(new BillingManager.SkuDetailsResult(BillingError.fromCode(0), skuDetails));
    }

    @Override
    public final void onSkuListError(BillingError error) {
        resultSender.deliver(new BillingManager.SkuDetailsResult(error == null
                ? BillingError.fromCode(-1) : error, subscriptionKey, 4));
    }
}
