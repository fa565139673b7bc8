/*
 * A billing callback that bundles the billing result and purchase list into a PurchasesQueryResult
 * and completes a deferred result with it.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public final class PurchasesResponseHandler implements PurchasesListener {
    /**
     * deferred must be set before the callback arrives; otherwise the call below throws
     * NullPointerException.
     */
    @RecentlyNonNull
    public DeferredResult deferred;

    @Override
    public final void onPurchasesResponse(
        @RecentlyNonNull BillingResult result,
        @RecentlyNonNull ArrayList purchases
    ) {
        deferred.complete(
            new PurchasesQueryResult(result, purchases)
        );
    }
}
