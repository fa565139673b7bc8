/*
 * Product and purchase access point. Callers must expect null from the product list, purchase list
 * and lookup methods. launchPurchase throws for a null activity or product info.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.android.billing.compat.bean.PurchaseItem;

import java.util.List;

public class ProductRepository {
    public static ProductRepository INSTANCE;

    public void setListener(final BillingManager.SkuListCallback callback) {
    }

    public List<SubscriptionInfo> getProducts() {
        return null;
    }

    public List<PurchaseItem> getPurchases() {
        return null;
    }

    public SubscriptionInfo findProduct(final String productId) {
        return null;
    }

    public void launchPurchase(final Activity activity,
                               final SubscriptionInfo productInfo,
                               final String offerId,
                               final BillingManager.PurchasesCallback purchaseCallback) {
        // Only these two arguments are checked, so offerId and the callback may be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(productInfo, "productInfo");
    }
}
