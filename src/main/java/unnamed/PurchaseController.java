/*
 * Drives a purchase screen. The button number selects which page configuration applies and whether
 * the shared product repository is used. The controller loads products into a
 * PurchaseViewCallback, starts purchases, logs billing events, and ranks subscriptions and judges
 * their eligibility. The view is notified only after load has stored it as the listener; before
 * that, purchase results and maybeNotify reach no one. Ranking and eligibility both use
 * filterEnabled, the repository's products with a valid purchase, and compare subscription lengths
 * in total days.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.android.billing.compat.bean.PurchaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class PurchaseController implements BillingPresenter {
    public final ProductRepository skuRepository;

    public final String entrance;
    /**
     * Chosen in the constructor by button number: 101 selects the holder's page config, and any
     * other number selects the default pay page.
     */
    public final com.obmeren.pdf.function.billing.BillingConfigController config;
    public final Activity activity;
    public final int style;
    /**
     * A value of 10 requests the shared repository when the option is disabled. A value of 101
     * changes which page config is read throughout the class.
     */
    public final int buttonNumber;
    /**
     * Stays null until load stores the callback. Every callback site checks for null before using
     * it.
     */
    public PurchaseViewCallback listener;

    public PurchaseController(FragmentActivity activity, String entrance, int style, int buttonNumber) {
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        this.activity = activity;
        this.entrance = entrance;
        this.style = style;
        this.buttonNumber = buttonNumber;
        PrefsHelper.instance.getClass();
        ProductRepository productRepository;
        // Free-trial flows share one repository singleton so product state survives across
        // controllers; blocked users and non-trial configs get a fresh plain repository instead.
        // The free-trial repository (PurchaseFlow, on the old purchase-task chain) is not in the
        // build, so the shared singleton is the plain repository.
        if (!PrefsHelper.isOptionEnabled() && (buttonNumber == 10 || (buttonNumber == 101 ? com.obmeren.pdf.function.billing.BillingHolder.payPageConfig : com.obmeren.pdf.function.billing.Billing.payPage).showFreeTrial)) {
            // Example: with the option disabled and button 10, the shared repository is used
            // without reading showFreeTrial. With button 101 it is used only if the holder's
            // config has showFreeTrial set. With the option enabled, a fresh repository is always
            // created.
            ProductRepository instance = ProductRepository.INSTANCE;
            // Reuses the existing singleton, otherwise creates it.
            if (instance != null) {
                productRepository = instance;
            } else {
                ProductRepository shared = new ProductRepository();
                ProductRepository.INSTANCE = shared;
                productRepository = shared;
            }
        } else {
            productRepository = new ProductRepository();
        }
        this.skuRepository = productRepository;
        // Uses the same selection rule as the repository condition, so both decisions read the
        // same config for a given button number.
        com.obmeren.pdf.function.billing.BillingConfigController billingConfigController = (buttonNumber == 101 ? com.obmeren.pdf.function.billing.BillingHolder.payPageConfig : com.obmeren.pdf.function.billing.Billing.payPage);
        this.config = billingConfigController;
    }

    @Override
    public final com.obmeren.pdf.function.billing.BillingConfigController getConfig() {
        return this.config;
    }

    /**
     * Returns 0, 1 or 2 rather than a sign. If the first subscription is no longer than the
     * second, the result is 1 when the first purchase is valid, else 0. Otherwise a valid second
     * purchase gives 2. Failing that, the result is 2 if any valid product is no longer than the
     * first, else 1 for a valid non-renewing first purchase and 0 for anything else. Example:
     * first 365 days, second 30 days and not valid, valid products of 30 and 400 days: the 30-day
     * product qualifies, so the result is 2.
     */
    @Override
    public final int compare(SubscriptionInfo subInfo, SubscriptionInfo subInfo2) {
        ProductDetail subscriptionPeriod = subInfo.subscriptionPeriod;
        int i = subscriptionPeriod.totalDays;
        int i2 = subInfo2.subscriptionPeriod.totalDays;
        if (i <= i2) {
            if (!subInfo.isPurchaseValid()) {
                return 0;
            }
            // Only validity decides between 0 and 1 in this branch; the auto-renew result is not
            // used.
            subInfo.isAutoRenewing();
            return 1;
        }
        if (subInfo2.isPurchaseValid()) {
            return 2;
        }
        // A null list here, when the repository has none, leads to the same fallback as an empty
        // match.
        Iterable filterEnabled = filterEnabled();
        ArrayList arrayList = null;
        if (filterEnabled != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : filterEnabled) {
                if (subscriptionPeriod.totalDays >= ((SubscriptionInfo) obj).subscriptionPeriod.totalDays) {
                    arrayList2.add(obj);
                }
            }
            arrayList = arrayList2;
        }
        if (arrayList == null || arrayList.isEmpty()) {
            return (subInfo.isPurchaseValid() && !subInfo.isAutoRenewing()) ? 1 : 0;
        }
        return 2;
    }

    /**
     * Keeps the repository's products with a valid purchase, in repository order. It returns null
     * rather than an empty list when the repository has no list, so callers must handle both
     * cases.
     */
    public final ArrayList<SubscriptionInfo> filterEnabled() {
        List<SubscriptionInfo> list = this.skuRepository.getProducts();
        ArrayList<SubscriptionInfo> arrayList = null;
        if (list != null) {
            ArrayList<SubscriptionInfo> arrayList2 = new ArrayList<>();
            for (SubscriptionInfo obj : list) {
                if (obj.isPurchaseValid()) {
                    arrayList2.add(obj);
                }
            }
            arrayList = arrayList2;
        }
        return arrayList;
    }

    /**
     * A subscription that is valid and auto-renewing is never eligible. Otherwise the method takes
     * the first valid product, in repository order, whose length is at least subInfo's. The result
     * is eligible when no such product exists, or when that product is valid and not
     * auto-renewing. Example: subInfo 30 days, valid products of 7 and 90 days with the 90-day one
     * renewing: the first match is the 90-day product, so the result is false.
     */
    @Override
    public final boolean isEligible(SubscriptionInfo subInfo) {
        SubscriptionInfo subscriptionInfo;
        Iterable filterEnabled = filterEnabled();
        boolean z = false;
        boolean z2 = subInfo.isPurchaseValid() && subInfo.isAutoRenewing();
        if (z2) {
            return false;
        }
        if (filterEnabled != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : filterEnabled) {
                if (((SubscriptionInfo) obj).subscriptionPeriod.totalDays >= subInfo.subscriptionPeriod.totalDays) {
                    arrayList.add(obj);
                }
            }
            // getOrNull yields null for an empty list, so having no product at least as long
            // counts as eligible.
            subscriptionInfo = (SubscriptionInfo) CollectionsKt.getOrNull(arrayList, 0);
        } else {
            subscriptionInfo = null;
        }
        if (subscriptionInfo == null || (subscriptionInfo.isPurchaseValid() && !subscriptionInfo.isAutoRenewing())) {
            z = true;
        }
        return z;
    }

    /**
     * nextInt(10) + 1 gives 1 to 10, and values 3 to 10 pass. The close callback therefore fires 8
     * times in 10, and only when a listener is set.
     */
    @Override
    public final void maybeNotify() {
        if (new Random().nextInt(10) + 1 > 2) {
            PurchaseViewCallback purchaseViewCallback = this.listener;
            if (purchaseViewCallback != null) {
                purchaseViewCallback.onCloseClicked();
            }
        }
    }

    /**
     * Turns a percentage into a scale factor. It uses the selected product's closeAlpha when a
     * product is selected. Otherwise it uses 100, or 30 when the user source type is valid.
     * Example: closeAlpha 45 gives 0.45; no selected product and a valid source gives 0.3.
     */
    @Override
    public final float getScale() {
        int i;
        com.obmeren.pdf.function.billing.BillingConfig.ConfigData configData = this.config.selectedProduct;
        if (configData != null) {
            i = configData.closeAlpha;
        } else {
            UserSourceManager.INSTANCE.getClass();
            i = 100;
            if (UserSourceManager.INSTANCE.isValidType(UserSourceManager.INSTANCE.getSourceType())) {
                i = 30;
            }
        }
        return i / 100.0f;
    }

    /**
     * Stores the callback before anything else, so later purchase results and maybeNotify can
     * reach it, then shows loading. Products already in the repository are delivered at once.
     * Otherwise a repository listener delivers them when loading ends, or null on error.
     */
    public final void load(PurchaseViewCallback purchaseViewCallback) {
        Intrinsics.checkNotNullParameter(purchaseViewCallback, "callback");
        this.listener = purchaseViewCallback;
        purchaseViewCallback.showLoading();
        ProductRepository productRepository = this.skuRepository;
        List<SubscriptionInfo> subList = productRepository.getProducts();
        if (subList == null || subList.isEmpty()) {
            productRepository.setListener(new BillingManager.SkuListCallback() {
                @Override
                public final void onSkuListError(BillingError billingError) {
                    purchaseViewCallback.onProductsLoaded(null);
                }

                @Override
                public final void onSkuListLoaded(String type, ArrayList list) {
                    // On success the list is reread from the repository rather than taken from the
                    // callback's arguments.
                    List<SubscriptionInfo> subs = skuRepository.getProducts();
                    purchaseViewCallback.onProductsLoaded(subs);
                }
            });
        } else {
            purchaseViewCallback.onProductsLoaded(subList);
        }
    }

    /**
     * If sku has no existing purchase and the default pay page configures a non-empty replaceSku
     * for it, the replacement is looked up instead. Owned skus are looked up as given. Example:
     * unowned A with replaceSku B looks up B; an empty replaceSku keeps A.
     */
    @Override
    public final SubscriptionInfo findItem(String sku) {
        com.obmeren.pdf.function.billing.Billing.INSTANCE.getClass();
        if (!com.obmeren.pdf.function.billing.Billing.INSTANCE.hasPurchase(sku, null)) {
            com.obmeren.pdf.function.billing.BillingConfigController billingConfigController = com.obmeren.pdf.function.billing.Billing.payPage;
            billingConfigController.getClass();
            com.obmeren.pdf.function.billing.BillingConfig.SkuConfig skuConfig = billingConfigController.skuConfigs.get(sku);
            if (skuConfig != null) {
                String replaceSku = skuConfig.replaceSku;
                if (replaceSku.length() > 0) {
                    sku = replaceSku;
                }
            }
        }
        return this.skuRepository.findProduct(sku);
    }

    /**
     * Logs the buy attempt first, even when subInfo is null, and then returns without launching in
     * that case. Otherwise it launches the purchase through the repository, with a callback that
     * reports the outcome to the listener and logs result events. After the launch call it logs a
     * store-shown event.
     */
    @Override
    public final void buy(SubscriptionInfo subInfo, String scene) {
        com.obmeren.pdf.function.billing.Billing billing = com.obmeren.pdf.function.billing.Billing.INSTANCE;
        String valueOf = String.valueOf(this.style);
        String str = (subInfo == null || subInfo.productId == null) ? "unknown" : subInfo.productId;
        // button_number records the selected config's default style, not the button number itself.
        String valueOf2 = String.valueOf((this.buttonNumber == 101 ? com.obmeren.pdf.function.billing.BillingHolder.payPageConfig : com.obmeren.pdf.function.billing.Billing.payPage).getDefaultStyle());
        billing.logEvent("billing_buy", "style", valueOf, "enter", this.entrance, "sku", str, "scene", scene, "button_number", valueOf2);
        if (subInfo == null) {
            return;
        }
        BillingManager.PurchasesCallback purchaseCallback = new BillingManager.PurchasesCallback() {
            @Override
            public final void onError(BillingError error) {
                PurchaseViewCallback purchaseViewCallback = listener;
                if (purchaseViewCallback != null) {
                    purchaseViewCallback.onPurchaseChanged(false);
                }
                com.obmeren.pdf.function.billing.Billing billing = com.obmeren.pdf.function.billing.Billing.INSTANCE;
                String valueOf3 = String.valueOf(style);
                // A null error is still logged, and its text becomes (null)null.
                Integer code = error != null ? Integer.valueOf(error.responseCode) : null;
                String message = error != null ? error.message : null;
                billing.logEvent("billing_buy_result", "style", valueOf3, "enter", entrance, "state", "fail", "error", "(" + code + ")" + message);
            }

            @Override
            public final void onPurchasesLoaded(String type, ArrayList data) {
                // Only the first purchase in the result supplies the sku. An empty list is logged
                // as unknown.
                PurchaseItem item = (PurchaseItem) CollectionsKt.getOrNull(data, 0);
                String skuId = item != null ? item.getProductId() : null;
                PurchaseViewCallback purchaseViewCallback = listener;
                if (purchaseViewCallback != null) {
                    // A finished purchase tells the view the user is premium; a failed one tells
                    // it false.
                    purchaseViewCallback.onPurchaseChanged(true);
                }
                com.obmeren.pdf.function.billing.Billing billing = com.obmeren.pdf.function.billing.Billing.INSTANCE;
                int styleValue = style;
                String valueOf3 = String.valueOf(styleValue);
                String str2 = skuId == null ? "unknown" : skuId;
                billing.logEvent("billing_buy_result", "style", valueOf3, "enter", entrance, "sku", str2, "state", "success");
                String valueOf4 = String.valueOf(styleValue);
                String str3 = skuId == null ? "unknown" : skuId;
                billing.logEvent("billing_buy_success", "style", valueOf4, "enter", entrance, "sku", str3);
            }
        };
        Activity activity = this.activity;
        this.skuRepository.launchPurchase(activity, subInfo, scene, purchaseCallback);
        // This event reports the config's firstStyle, while the billing events above report the
        // style field.
        String valueOf3 = String.valueOf(this.config.firstStyle);
        String str2 = subInfo.productId;
        str2 = str2 == null ? "unknown" : str2;
        PrefsHelper.instance.getClass();
        AnalyticsLogger.logEvent("iab_gp_show", "click", valueOf3, "enter", this.entrance, "packetName", str2, "ageBannerStyle", String.valueOf(PrefsHelper.getSubscriptBannerStyle()));
    }

    /**
     * True only when the selected product's freeNoticeFlag is 1. Without a selected product the
     * result is false.
     */
    @Override
    public final boolean isEnabled() {
        int i;
        com.obmeren.pdf.function.billing.BillingConfigController billingConfigController = this.config;
        com.obmeren.pdf.function.billing.BillingConfig.ConfigData configData = billingConfigController.selectedProduct;
        if (configData != null) {
            i = configData.freeNoticeFlag;
        } else {
            billingConfigController.repository.getClass();
            i = 0;
        }
        return i == 1;
    }

    @Override
    public final String getEntrance() {
        return this.entrance;
    }

    /**
     * True only when the config's skuIndex is 0.
     */
    @Override
    public final boolean isAvailable() {
        return this.config.skuIndex == 0;
    }
}
