/*
 * Turns a billing result callback into an observer offer: the result and its list are wrapped
 * together in one BillingListResult and handed to the deferred observer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class BillingListCallback implements BillingResultListener {
    @RecentlyNonNull
    public ResultObserver deferred;

    @Override
    public final void onResult(@RecentlyNonNull com.android.billingclient.api.ue15 result, @RecentlyNonNull ArrayList list) {
        ResultObserver deferred = this.deferred;
        // Fails fast if the observer was never assigned or the result is null, so nothing is
        // offered in that case.
        Intrinsics.checkNotNullParameter(deferred, "$deferred");
        Intrinsics.checkNotNull(result);
        deferred.offerValue(new BillingListResult(result, list));
    }
}
