/*
 * Base layout for a payment page: bind stores a view model, page info and an action listener, then
 * calls the onBindData hook that subclasses override. The offers list is replaced through
 * setOffers or changed one entry at a time through updateProduct, which calls onOffersChanged
 * after each change. getSkuState compares an offer with the first purchase PayManager reports and
 * returns one of four integer states: unknown 0, purchased 1, renew 2 or update 3. Other hooks
 * such as onPurchased, showError and onClick have empty bodies here for subclasses to fill.
 */
package com.android.billing.compat2.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billing.compat2.PayManager;
import com.android.billing.compat2.PayPageInfo;
import com.android.billing.compat2.PayViewModel;
import com.android.billing.compat2.ProductOffer;
import com.android.billing.compat2.Sku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Triple;

import unnamed.BillingPeriod;
import unnamed.PricingPhaseInfo;
import unnamed.PayProductDetails;
import unnamed.ProductPurchase;

public class BasePayView extends ConstraintLayout implements View.OnClickListener {
    /**
     * These three fields are public but start null; their getters throw until bind or the matching
     * setter stores a value, and the setters reject null.
     */
    public PayViewModel viewModel;
    public PayPageInfo pageInfo;

    public BasePayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final PayViewModel getViewModel() {
        PayViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return model;
    }

    public final void setViewModel(PayViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    public final PayPageInfo getPageInfo() {
        PayPageInfo info = this.pageInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageInfo");
            throw null;
        }
        return info;
    }

    public final void setPageInfo(PayPageInfo pageInfo) {
        Intrinsics.checkNotNullParameter(pageInfo, "<set-?>");
        this.pageInfo = pageInfo;
    }

    public OnActionListener onActionListener;

    public final OnActionListener getOnActionListener() {
        OnActionListener listener = this.onActionListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
            throw null;
        }
        return listener;
    }

    public final void setOnActionListener(OnActionListener onActionListener) {
        Intrinsics.checkNotNullParameter(onActionListener, "<set-?>");
        this.onActionListener = onActionListener;
    }

    /**
     * Starts as an empty mutable list; setOffers stores the caller's list object itself, so later
     * updateProduct calls change that list.
     */
    public List<ProductOffer> offers = new ArrayList<>();

    public final List<ProductOffer> getOffers() {
        return this.offers;
    }

    public final void setOffers(List<ProductOffer> offers) {
        Intrinsics.checkNotNullParameter(offers, "<set-?>");
        this.offers = offers;
    }

    /**
     * getOrNull returns null instead of throwing for any index outside the list, so with two
     * offers both getOffer(2) and getOffer(-1) return null.
     */
    public final ProductOffer getOffer(int index) {
        return (ProductOffer) CollectionsKt.getOrNull(this.offers, index);
    }

    /**
     * State codes returned by getSkuState; unknown is the literal 0 from getSKU_STATE_UNKNOWN,
     * which is also getSkuState's starting result.
     */
    public final int SKU_STATE_PURCHASED = 1;
    public final int SKU_STATE_RENEW = 2;
    public final int SKU_STATE_UPDATE = 3;

    public final int getSKU_STATE_UNKNOWN() {
        return 0;
    }

    public final int getSKU_STATE_PURCHASED() {
        return this.SKU_STATE_PURCHASED;
    }

    public final int getSKU_STATE_RENEW() {
        return this.SKU_STATE_RENEW;
    }

    public final int getSKU_STATE_UPDATE() {
        return this.SKU_STATE_UPDATE;
    }

    public ProductOffer currentSelectProductOffer;

    public final ProductOffer getCurrentSelectProductOffer() {
        return this.currentSelectProductOffer;
    }

    public final void setCurrentSelectProductOffer(ProductOffer offer) {
        this.currentSelectProductOffer = offer;
    }

    public final int getSkuState(ProductOffer offer) {
        // throws if no view model has been bound yet
        getViewModel();
        // Same product: auto-renewing gives purchased (1), otherwise renew (2). Different product:
        // a larger billing period count on the offer gives update (3), so purchased count 1
        // against offer count 12 returns 3, while 12 against 1 stays 0. When a purchase exists,
        // offer must not be null, and offer.offer must not be null when the products differ.
        ProductPurchase purchase;
        int result = 0;
        Integer offerCount = null;
        // Only the first purchase is compared; a null or empty collection leaves the result at 0.
        Collection purchases = PayManager.getPurchases(null);
        if (purchases != null) {
            purchase = (ProductPurchase) CollectionsKt.firstOrNull(purchases);
        } else {
            purchase = null;
        }

        if (purchase != null) {
            if (Intrinsics.areEqual(purchase.getProductId(), offer.productId)) {
                result = purchase.isAutoRenewing() ? this.SKU_STATE_PURCHASED : this.SKU_STATE_RENEW;
            } else {
                // The purchased id is split into three parts and rebuilt as a Sku so the view
                // model can find its offer; a missing id, offer, pricing phase or billing period
                // leaves purchasedSkuCount null, and the result then stays 0.
                String purchasedSkuId = purchase.getProductId();
                Integer purchasedSkuCount;
                if (purchasedSkuId != null) {
                    PayViewModel viewModel = getViewModel();
                    Triple skuParts = Sku.SkuFactory.parse(purchasedSkuId);
                    ProductOffer purchasedOffer = viewModel.findSkuDetails(Sku.SkuFactory.create((String) skuParts.component1(),
                            (String) skuParts.component2(), (String) skuParts.component3()), true);
                    PayProductDetails.Offer purchasedDetails = purchasedOffer != null ? purchasedOffer.offer : null;
                    if (purchasedDetails != null) {
                        PricingPhaseInfo purchasedPhase = CollectionsKt.firstOrNull(purchasedDetails.getPricingPhases());
                        BillingPeriod purchasedPeriod = purchasedPhase != null ? purchasedPhase.billingPeriod : null;
                        purchasedSkuCount = purchasedPeriod != null ? purchasedPeriod.count : null;
                    } else {
                        purchasedSkuCount = null;
                    }
                } else {
                    purchasedSkuCount = null;
                }

                // The offer's own count comes from its first pricing phase; equal counts, or a
                // missing count on either side, keep the result 0.
                PricingPhaseInfo firstPhase = CollectionsKt.firstOrNull(offer.offer.getPricingPhases());
                BillingPeriod period = firstPhase != null ? firstPhase.billingPeriod : null;
                if (period != null) {
                    offerCount = period.count;
                }

                // an offer whose billing period count exceeds the purchased one is an update
                if (purchasedSkuCount != null && offerCount != null) {
                    int purchasedCount = purchasedSkuCount;
                    int change = offerCount;
                    if (change > purchasedCount) {
                        result = this.SKU_STATE_UPDATE;
                    }
                }
            }
        }

        return result;
    }

    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The setters run before onBindData so the hook can call the throwing getters; a null argument
     * fails in its setter before the hook is reached.
     */
    public void bind(PayViewModel viewModel, PayPageInfo pageInfo, OnActionListener onActionListener) {
        this.setViewModel(viewModel);
        this.setPageInfo(pageInfo);
        this.setOnActionListener(onActionListener);
        this.onBindData();
    }

    public void onBindData() {
    }

    public void onBindComplete() {
    }

    public void onOffersChanged() {

    }

    /** How many times the page has queried products that were not found. */
    public int errorRetryTimes;

    /** Sets the offer loaded for a sku on the page. */
    public void updateProduct(Sku sku, ProductOffer offer) {
        // Removing first moves an offer already in the list (by equals) to the end instead of
        // adding a second copy; only the first equal entry is removed.
        offers.remove(offer);
        offers.add(offer);
        onOffersChanged();
    }

    /** The skus whose products could not be loaded; a page may show them as unavailable. */
    public void showError(List<Sku> skus) {
    }

    public void onPurchased() {

    }

    /**
     * With no args the plain string is returned after a non-null check; otherwise args fill the
     * resource's format placeholders, so a resource "%1$d items" with the single argument 3 gives
     * "3 items".
     */
    public final String getFormattedString(int resId, Object... args) {
        String text;
        if (args.length == 0) {
            text = this.getResources().getString(resId);
            Intrinsics.checkNotNull(text);
            return text;
        } else {
            text = this.getResources().getString(resId, Arrays.copyOf(args, args.length));
            return text;
        }
    }

    public void onClick(View v) {
    }

    public interface OnActionListener {
        boolean canPurchase();

        void onBuy(ProductOffer offer, String contentTag);
    }
}
