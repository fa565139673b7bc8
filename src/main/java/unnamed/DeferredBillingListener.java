/*
 * Passes each billing result to the ResultObserver in the public deferred field, which must be set
 * before the first callback.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;

public final class DeferredBillingListener implements BillingResultListener {

    @RecentlyNonNull
    public ResultObserver deferred;

    @Override
    public final void onBillingResult(@RecentlyNonNull BillingResult billingResult) {

        ResultObserver target = deferred;

        target.complete(billingResult);
    }
}
