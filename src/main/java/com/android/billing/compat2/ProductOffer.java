/*
 * Links a key and a product id to a billing offer, and builds a Sku from the key at construction
 * by parsing the key into parts and rejoining them through SkuFactory.create. The pricing-phase
 * helpers read the offer's phase list: the first phase decides whether the offer counts as active,
 * and the last phase is returned as its details. equals and hashCode use key, productId and offer,
 * but not the derived sku.
 */
package com.android.billing.compat2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

import unnamed.PricingPhaseInfo;
import unnamed.PayProductDetails;

public final class ProductOffer {
    public final String key;
    public final String productId;
    public final PayProductDetails.Offer offer;
    public final Sku sku;

    public ProductOffer(String key, String productId, PayProductDetails.Offer offer) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.key = key;
        this.productId = productId;
        this.offer = offer;
        // The rebuilt sku can differ from the key: key "p" parses to (p, p, null), so the sku
        // becomes "p:p".
        Triple parse = Sku.SkuFactory.parse(this.key);
        this.sku = Sku.SkuFactory.create((String) parse.component1(), (String) parse.component2(), (String) parse.component3());
    }

    public final int hashCode() {
        return (this.key.hashCode() * 31 + this.productId.hashCode()) * 31 + this.offer.hashCode();
    }

    public final boolean isActive() {
        // Returns false when the offer has no phases or when its first phase is inactive.
        PricingPhaseInfo info = (PricingPhaseInfo) CollectionsKt.firstOrNull(this.offer.getPricingPhases());
        return info != null && info.active;
    }

    public final PricingPhaseInfo getActiveOffer() {
        PricingPhaseInfo info = (PricingPhaseInfo) CollectionsKt.firstOrNull(this.offer.getPricingPhases());
        if (info != null) {
            return info.active ?
                    info :
                    null;
        }
        return null;
    }

    public final PricingPhaseInfo getOfferDetails() {
        // Throws if the offer has no pricing phases, because last does not accept an empty list.
        return (PricingPhaseInfo) CollectionsKt.last(this.offer.getPricingPhases());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductOffer)) {
            return false;
        }
        ProductOffer productOffer = (ProductOffer) other;
        return Intrinsics.areEqual(this.key, productOffer.key)
                && Intrinsics.areEqual(this.productId, productOffer.productId)
                && Intrinsics.areEqual(this.offer, productOffer.offer);
    }

    public final String toString() {
        return "ProductOffer(key=" + this.key + ", productId=" + this.productId + ", offer=" + this.offer + ")";
    }
}
