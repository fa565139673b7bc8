/*
 * Pairs a product id with a mutable map from Sku to offer details. Equality and hash code use only
 * the product id, so two wrappers with the same id but different maps are equal and collide in
 * hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.Sku;

import java.util.HashMap;
import java.util.Map;

public final class SkuWrapper {
    public final String productId;
    public Map<Sku, SkuOfferDetails> purchaseStates;

    public SkuWrapper(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.productId = productId;
        // Starts empty; the field is not final, so the map can be replaced later.
        this.purchaseStates = new HashMap();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuWrapper)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, ((SkuWrapper) obj).productId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.productId.hashCode();
    }
}
