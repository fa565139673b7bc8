/*
 * Turns a sellable product from either Play Billing form, ProductDetails or the older SkuDetails,
 * into one flat, serializable set of price and text fields, built through the two static methods
 * on Factory. fromProductDetails reads prices from the first subscription offer's pricing phases.
 * fromSkuDetails parses the SkuDetails original JSON and copies keys by name. The ProductDetails
 * sits in a transient field, so Java serialization drops it, while the SkuDetails form is kept as
 * originalJson text that getSkuDetails can turn back into an object. Every field is public and
 * also has a getter and setter that do no checking.
 */
package com.android.billing.compat.bean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

import org.json.JSONObject;

import com.android.billingclient.api.ProductDetails;

/// 售 SKU 单品对象（获取售卖列表时使用）。
public final class SkuDetailsItem implements Serializable {
    /**
     * Fixed serialVersionUID, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    public static final long serialVersionUID = -2511139733076165421L;
    /**
     * The two builders on Factory are static, so they can be called through this instance or
     * through the class.
     */
    public static final Factory Companion = new Factory();

    /**
     * Each builder creates a new SkuDetailsItem and fills it field by field from one billing
     * library object.
     */
    public static final class Factory {
        /**
         * Uses only the first subscription offer (index 0). The first pricing phase counts as a
         * free trial only when it costs 0 micros, and the last phase gives the regular price,
         * period and currency. For example, phases [P7D at 0, P1M at 4990000] give freeTrialPeriod
         * P7D, subscriptionPeriod P1M and priceAmountMicros 4990000. With no subscription offers,
         * as for a one-time product, all price fields stay null or 0 and offerToken is null. The
         * introductory price fields and originalJson are never set here.
         */
        public static SkuDetailsItem fromProductDetails(ProductDetails productDetails) {
            final SkuDetailsItem result = new SkuDetailsItem();
            // The ProductDetails overload of setSkuDetails throws on null, so a null argument
            // fails here before any field is read.
            result.setSkuDetails(productDetails);

            ProductDetails.SubscriptionOfferDetails offerDetails = null;
            ProductDetails.PricingPhase freeTrialPhase = null;
            ProductDetails.PricingPhase paidPhase = null;
            if (productDetails.getSubscriptionOfferDetails() != null) {
                // getOrNull returns null instead of throwing on an empty offer list, so a product
                // with no offers leaves offerDetails null.
                offerDetails = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.getOrNull(productDetails.getSubscriptionOfferDetails(), 0);
            }
            if (offerDetails != null && offerDetails.getPricingPhases() != null && offerDetails.getPricingPhases().getPricingPhaseList() != null) {
                // For a list with a single phase, first and last are the same phase. For example,
                // [P1M at 4990000] is not a trial, because its price is not 0, and it still
                // supplies the paid fields.
                freeTrialPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(offerDetails.getPricingPhases().getPricingPhaseList());
            }
            if (offerDetails != null && offerDetails.getPricingPhases() != null && offerDetails.getPricingPhases().getPricingPhaseList() != null) {
                paidPhase = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(offerDetails.getPricingPhases().getPricingPhaseList());
            }
            // 首个价格阶段价格为 0 时才视为免费试用。
            if (freeTrialPhase != null && freeTrialPhase.getPriceAmountMicros() == 0L) {
                result.setFreeTrialPeriod(freeTrialPhase.getBillingPeriod());
            } else {
                // Cleared explicitly, so a trial period is only reported when the first phase
                // costs nothing.
                result.setFreeTrialPeriod(null);
            }

            result.setOfferToken(offerDetails != null ? offerDetails.getOfferToken() : null);
            result.setSubscriptionPeriod(paidPhase != null ? paidPhase.getBillingPeriod() : null);
            // price and originalPrice, and both micros fields, come from the same phase, so this
            // path never shows a difference between original and current price.
            result.setPriceAmountMicros(paidPhase != null ? paidPhase.getPriceAmountMicros() : 0L);
            result.setPriceCurrencyCode(paidPhase != null ? paidPhase.getPriceCurrencyCode() : null);
            result.setOriginalPrice(paidPhase != null ? paidPhase.getFormattedPrice() : null);
            result.setOriginalPriceAmountMicros(paidPhase != null ? paidPhase.getPriceAmountMicros() : 0L);
            result.setPrice(paidPhase != null ? paidPhase.getFormattedPrice() : null);

            // The id, title, type and description come straight from ProductDetails, whether or
            // not it has any offers.
            result.setProductId(productDetails.getProductId());
            result.setTitle(productDetails.getTitle());
            result.setType(productDetails.getProductType());
            result.setDescription(productDetails.getDescription());

            return result;
        }

        /**
         * skuDetails must be non-null, because setSkuDetails checks it and then copies
         * getOriginalJson into originalJson. Malformed JSON falls back to an empty object, so
         * every optString gives empty text and every optLong or optInt gives 0. A missing
         * freeTrialPeriod here is therefore empty text rather than the null that
         * fromProductDetails uses.
         */
        public static SkuDetailsItem fromSkuDetails(SkuDetails skuDetails) {
            final SkuDetailsItem result = new SkuDetailsItem();
            result.setSkuDetails(skuDetails);

            JSONObject parsed;
            try {
                parsed = new JSONObject(skuDetails.getOriginalJson());
            } catch (org.json.JSONException e) {
                parsed = new JSONObject();
            }
            final JSONObject json = parsed;
            result.setDescription(json.optString("description"));
            result.setPrice(json.optString("price"));
            result.setFreeTrialPeriod(json.optString("freeTrialPeriod"));
            result.setPriceAmountMicros(json.optLong("price_amount_micros"));
            result.setPriceCurrencyCode(json.optString("price_currency_code"));

            // productId and type come from the SkuDetails getters, but title is read from the
            // JSON.
            result.setProductId(skuDetails.getSku());
            result.setTitle(json.optString("title"));
            result.setType(skuDetails.getType());

            result.setSubscriptionPeriod(json.optString("subscriptionPeriod"));
            result.setIntroductoryPrice(json.optString("introductoryPrice"));
            result.setIntroductoryPriceAmountMicros(json.optLong("introductoryPriceAmountMicros"));
            // optInt reads an int, which is widened into the long field.
            result.setIntroductoryPriceCycles(json.optInt("introductoryPriceCycles"));
            result.setIntroductoryPricePeriod(json.optString("introductoryPricePeriod"));
            // original_price is used when the key is present, and price otherwise. For example,
            // JSON with price "$4.99" and no original_price gives originalPrice "$4.99".
            result.setOriginalPrice(
                    json.has("original_price") ? json.optString("original_price") : json.optString("price")
            );
            // Same fallback for the micros value: original_price_micros if the key is present,
            // else price_amount_micros.
            result.setOriginalPriceAmountMicros(
                    json.has("original_price_micros") ? json.optLong("original_price_micros") : json.optLong("price_amount_micros")
            );
            result.setIconUrl(json.optString("iconUrl"));

            return result;
        }
    }

    /// 【共同字段】商品名称，唯一 ID。
    public String productId;
    /// 【共同字段】商品类型。
    public String type;
    /// 【共同字段】获取商品价格。
    public String price;
    /// 【共同字段】获取商品价格（微）。
    public long priceAmountMicros;
    /// 【共同字段】获取商品币种。
    public String priceCurrencyCode;
    /// 【共同字段】获取商品周期。
    public String subscriptionPeriod;
    /// 【共同字段】优惠价格。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public String introductoryPrice;
    /// 【共同字段】优惠价格（微）。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public long introductoryPriceAmountMicros;
    /// 【共同字段】优惠价格周期。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public long introductoryPriceCycles;
    /// 【共同字段】优惠价格周期。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public String introductoryPricePeriod;
    /// 【共同字段】订阅免费试用周期。
    public String freeTrialPeriod;
    /// 【共同字段】原始商品价格。
    public String originalPrice;
    /// 【共同字段】原始商品价格（微）。
    public long originalPriceAmountMicros;
    /// 【共同字段】商品标题。
    public String title;
    /// 【共同字段】商品描述。
    public String description;
    /// 【共同字段】用于标识此商品报价的唯一令牌。
    public String offerToken;
    /// 【共同字段】原始的 JSON 字符串。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public String originalJson;
    /// 【共同字段】商品图标地址。
    public String iconUrl;
    /// 【备注字段】商品详情。
    public transient ProductDetails productDetails;

    /// 构造函数。
    public SkuDetailsItem() {
    }

    /// 获取商品名称，唯一 ID。
    public final String getProductId() {
        return productId;
    }

    /// 设置商品名称，唯一 ID。
    public final void setProductId(String value) {
        this.productId = value;
    }

    /// 获取商品类型。
    public final String getType() {
        return this.type;
    }

    /// 设置商品类型。
    public final void setType(String value) {
        this.type = value;
    }

    /// 获取商品价格。
    public final String getPrice() {
        return this.price;
    }

    /// 设置商品价格。
    public final void setPrice(String value) {
        this.price = value;
    }

    /// 获取商品价格（微）。
    public final long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    /// 设置商品价格（微）。
    public final void setPriceAmountMicros(long value) {
        this.priceAmountMicros = value;
    }

    /// 获取商品价格代码。
    public final String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    /// 设置商品价格代码。
    public final void setPriceCurrencyCode(String value) {
        this.priceCurrencyCode = value;
    }

    /// 获取商品订阅周期。
    public final String getSubscriptionPeriod() {
        return this.subscriptionPeriod;
    }

    /// 设置商品订阅周期。
    public final void setSubscriptionPeriod(String value) {
        this.subscriptionPeriod = value;
    }

    /// 获取订阅首次折扣价。
    public final String getIntroductoryPrice() {
        return this.introductoryPrice;
    }

    /// 设置订阅首次折扣价。
    public final void setIntroductoryPrice(String value) {
        this.introductoryPrice = value;
    }

    /// 获取订阅首次折扣价（微）。
    public final long getIntroductoryPriceAmountMicros() {
        return this.introductoryPriceAmountMicros;
    }

    /// 设置订阅首次折扣价（微）。
    public final void setIntroductoryPriceAmountMicros(long value) {
        this.introductoryPriceAmountMicros = value;
    }

    /// 获取订阅首次折扣周期。
    public final long getIntroductoryPriceCycles() {
        return this.introductoryPriceCycles;
    }

    /// 设置订阅首次折扣周期。
    public final void setIntroductoryPriceCycles(long value) {
        this.introductoryPriceCycles = value;
    }

    /// 获取订阅首次折扣时长。
    public final String getIntroductoryPricePeriod() {
        return this.introductoryPricePeriod;
    }

    /// 设置订阅首次折扣时长。
    public final void setIntroductoryPricePeriod(String value) {
        this.introductoryPricePeriod = value;
    }

    /// 获取商品免费试用周期。
    public final String getFreeTrialPeriod() {
        return this.freeTrialPeriod;
    }

    /// 设置商品免费试用周期。
    public final void setFreeTrialPeriod(String value) {
        this.freeTrialPeriod = value;
    }

    /// 获取原始商品价格。
    public final String getOriginalPrice() {
        return this.originalPrice;
    }

    /// 设置原始商品价格。
    public final void setOriginalPrice(String value) {
        this.originalPrice = value;
    }

    /// 获取原始商品价格（微）。
    public final long getOriginalPriceAmountMicros() {
        return this.originalPriceAmountMicros;
    }

    /// 设置原始商品价格（微）。
    public final void setOriginalPriceAmountMicros(long value) {
        this.originalPriceAmountMicros = value;
    }

    /// 获取商品标题。
    public final String getTitle() {
        return this.title;
    }

    /// 设置商品标题。
    public final void setTitle(String value) {
        this.title = value;
    }

    /// 获取商品描述。
    public final String getDescription() {
        return this.description;
    }

    /// 设置商品描述。
    public final void setDescription(String value) {
        this.description = value;
    }

    /// 获取商品图标地址。
    public final String getIconUrl() {
        return this.iconUrl;
    }

    /// 设置商品图标地址。
    public final void setIconUrl(String value) {
        this.iconUrl = value;
    }

    /// 获取用于标识此商品报价的唯一令牌。
    public final String getOfferToken() {
        return this.offerToken;
    }

    /// 设置用于标识此商品报价的唯一令牌。
    public final void setOfferToken(String value) {
        this.offerToken = value;
    }

    /// 获取原始的 JSON 字符串。
    /// 该字段仅在使用 SKU 数据结构时支持。
    public final String getOriginalJson() {
        return originalJson;
    }

    /// 设置原始的 JSON 字符串。
    public final void setOriginalJson(String value) {
        this.originalJson = value;
    }

    /// 获取商品详情。
    public final ProductDetails getProductDetails() {
        // Because the field is transient, this returns null after the item has been through Java
        // serialization.
        return productDetails;
    }

    /// 设置商品详情。
    public final void setProductDetails(ProductDetails value) {
        this.productDetails = value;
    }

    /// 设置商品详情。
    public final void setSkuDetails(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        // The two setSkuDetails overloads write different fields, so an item can hold both a
        // ProductDetails and originalJson if both are called.
        this.productDetails = productDetails;
    }

    /// 获取商品 SKU 详情，原始 JSON 为空或无法解析时返回 null。
    public final SkuDetails getSkuDetails() {
        // Each call builds a new SkuDetails from the stored text, and any exception from its
        // constructor is caught.
        try {
            if (this.originalJson != null)
                return new SkuDetails(this.originalJson);
            return null;
        } catch (Exception ignored) { }
        return null;
    }

    /// 设置商品 SKU 详情。
    public final void setSkuDetails(SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        // Only originalJson is stored. Price, title and the other fields are not refreshed from
        // it; fromSkuDetails fills them.
        this.originalJson = skuDetails.getOriginalJson();
    }

    @Override
    public String toString() {
        // Includes the full originalJson text but leaves out offerToken and productDetails.
        return "SkuDetailsItem{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", introductoryPriceAmountMicros=" + introductoryPriceAmountMicros +
                ", introductoryPricePeriod='" + introductoryPricePeriod + '\'' +
                ", introductoryPrice='" + introductoryPrice + '\'' +
                ", introductoryPriceCycles=" + introductoryPriceCycles +
                ", originalJson=" + originalJson +
                ", originalPrice=" + originalPrice +
                ", originalPriceAmountMicros=" + originalPriceAmountMicros +
                ", iconUrl=" + iconUrl +
                '}';
    }
}
