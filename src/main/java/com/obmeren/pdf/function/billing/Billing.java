package com.obmeren.pdf.function.billing;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.android.billing.compat.bean.PurchaseItem;
import com.android.billing.compat2.PayDialogFragment;
import com.android.billing.compat2.PayManager;
import com.android.billing.compat2.PayPageInfo;
import com.android.billing.compat2.Sku;
import com.obmeren.pdf.ui.BillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.AnalyticsLogger;
import unnamed.AppCoroutineScope;
import unnamed.BillingClientBuilder;
import unnamed.BillingDefaults;
import unnamed.BillingFragmentProxy;
import unnamed.CountryDetector;
import unnamed.CoroutineScopes;
import unnamed.CoroutineUtils;
import unnamed.EventLogger;
import unnamed.IterableHelpers;
import unnamed.ListHelpers;
import unnamed.MapHelpers;
import unnamed.PrefsHelper;
import unnamed.ProductItem;
import unnamed.ProductRepository;
import unnamed.ProductsUpdateListener;
import unnamed.PurchaseFlow;
import unnamed.UserSourceManager;

public final class Billing implements EventLogger, ProductsUpdateListener {
    public static boolean preloadDone;
    public static final ProductRepository itemCache;
    public static final Billing INSTANCE = new Billing();
    public static final String MASK = "***";
    public static final HashSet<String> FEATURED_SKUS;
    public static final AppCoroutineScope scope = CoroutineUtils.createScope(CoroutineScopes.getGlobalScope());
    public static final MutableLiveData resultLiveData = new MutableLiveData();
    public static final BillingConfigController payPage = new BillingConfigController(new BillingDefaults(), 10, BillingConfig.class);
    public static String lastSku;

    static {
        String[] skuIds = {"com.billing.year", "com.billing.month"};
        HashSet<String> skuSet = new HashSet<>(MapHelpers.mapCapacity(2));
        ArraysKt.toCollection(skuIds, skuSet);
        FEATURED_SKUS = skuSet;
        String str;
        BillingConfig.ConfigData selectedPage = payPage.selectedPage;
        // A missing page or banner still yields one empty entry, so the preload job always gets a
        // one-element list.
        if (selectedPage == null || (str = selectedPage.bannerInfo) == null) {
            str = "";
        }
        ArrayList bannerImages = ListHelpers.arrayListOf(new String[]{str});
        kotlinx.coroutines.BuildersKt.launch$default(scope, Dispatchers.getIO(), null, new Billing$preloadBannerImages$1(bannerImages, null), 2);
        ProductRepository repository;
        // In local-only mode a plain repository is used and the shared instance is left untouched;
        // otherwise the shared one is replaced only when it is not already a purchase flow.
        if (!PrefsHelper.isLocalOnly()) {
            // reuse the shared repository when it is already a purchase flow
            ProductRepository current = ProductRepository.instance;
            if (current instanceof PurchaseFlow) {
                repository = (PurchaseFlow) current;
            } else {
                repository = new PurchaseFlow(10);
                ProductRepository.instance = repository;
            }
        } else {
            repository = new ProductRepository();
        }
        // Assigned last, after the shared repository decision, so itemCache and
        // ProductRepository.instance refer to the same object outside local-only mode.
        itemCache = repository;
    }

    public static void startPayPage(Context context, String enter) {
        Bundle buildPayBundle = buildPayBundle(enter, null, false, null);
        int defaultValue = BillingActivity.DEFAULT_VALUE;
        BillingActivity.Launcher.start(context, buildPayBundle, PayDialogFragment.class);
        AnalyticsLogger.logEvent("inapp_billing_ui", "enter", enter, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
    }

    /**
     * A null str matches any product and a null list excludes nothing. Purchases known to
     * PayManager win; the cached subscriptions are only consulted when PayManager reports none.
     */
    public static boolean hasPurchase(String str, List list) {
        Collection purchases = PayManager.getPurchases(null);
        if (purchases == null || purchases.isEmpty()) {
            Iterable purchasedSubs = itemCache.getPurchasedSubs();
            // The count is recorded before filtering, so it reflects all cached subscriptions, not
            // the matches.
            PrefsHelper.recordCount(purchasedSubs != null ? ((ArrayList) purchasedSubs).size() : 0);
            ArrayList arrayList = null;
            if (purchasedSubs != null) {
                arrayList = new ArrayList();
                for (Object obj : purchasedSubs) {
                    PurchaseItem purchaseItem = (PurchaseItem) obj;
                    String productId = purchaseItem.getProductId();
                    // Keeps an item only if it matches str (when given) and is not in the
                    // exclusion list (when given).
                    if ((str == null || Intrinsics.areEqual(productId, str)) && (list == null || !CollectionsKt.contains(list, productId))) {
                        arrayList.add(obj);
                    }
                }
            }
            return arrayList != null && !arrayList.isEmpty();
        } else {
            PrefsHelper.recordCount(purchases.size());
            // Asks again with the product filter; the exclusion list is not applied on this path.
            Collection purchases2 = PayManager.getPurchases(str);
            if (purchases2 == null || purchases2.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAnyPurchase(Billing billing) {
        return hasPurchase(null, null);
    }

    public static Bundle buildPayBundle(String enter, Class cls, boolean flag, Integer configId) {
        BillingConfigController billingConfigController;
        List list;
        if (configId != null) {
            billingConfigController = BillingClientBuilder.forId(configId);
        } else {
            billingConfigController = payPage;
        }
        // skuIndex 1 puts the monthly sku first; any other value puts the yearly one first.
        if (billingConfigController.skuIndex == 1) {
            list = ListHelpers.arrayListOf(new String[]{"com.billing.month", "com.billing.year"});
        } else {
            list = ListHelpers.arrayListOf(new String[]{"com.billing.year", "com.billing.month"});
        }
        PayPageInfo payPageInfo = new PayPageInfo(0);
        String styleId = String.valueOf(billingConfigController.firstStyle);
        Intrinsics.checkNotNullParameter(styleId, "<set-?>");
        payPageInfo.style = styleId;
        Collection enableSkus = billingConfigController.enableSkus.keySet();
        // an empty configured sku set falls back to the default order
        Iterable skuIds = !enableSkus.isEmpty() ? enableSkus : list;
        ArrayList<Sku> arrayList = new ArrayList<>(IterableHelpers.sizeHint(skuIds));
        for (String skuId : (Iterable<String>) skuIds) {
            Intrinsics.checkNotNull(skuId);
            arrayList.add(new Sku(skuId));
        }
        payPageInfo.skus = arrayList;
        BillingConfig.ConfigData selectedPage = billingConfigController.selectedPage;
        BillingDefaults defaults = billingConfigController.defaults;
        // Only a flag of exactly 1 shows the free notice; no selected page means 0.
        payPageInfo.showFree = (selectedPage != null ? selectedPage.freeNoticeFlag : 0) == 1;
        payPageInfo.persuadePage = selectedPage != null && selectedPage.persuadePage;
        payPageInfo.defaultBtn = 4;
        payPageInfo.arrowAnim = selectedPage != null ? selectedPage.arrowAnim : defaults.arrowAnim;
        payPageInfo.lightAnim = selectedPage != null && selectedPage.lightAnim;
        payPageInfo.scaleAnim = selectedPage != null && selectedPage.scaleAnim;
        // Without banner texts all three animations are forced off, overriding the values just
        // set.
        if (!(selectedPage != null && selectedPage.bannerTexts)) {
            payPageInfo.arrowAnim = false;
            payPageInfo.lightAnim = false;
            payPageInfo.scaleAnim = false;
        }
        int closeAlpha;
        if (selectedPage != null) {
            closeAlpha = selectedPage.closeAlpha;
        } else {
            // With no selected page the close alpha is 30 for a valid user source type and 100
            // otherwise.
            closeAlpha = 30;
            if (!UserSourceManager.isValidType(UserSourceManager.instance.sourceType)) {
                closeAlpha = 100;
            }
        }
        // Converts a percentage to a 0..1 fraction, e.g. 30 becomes 0.3.
        payPageInfo.closeAlpha = (closeAlpha * 1.0d) / 100;
        // Only style "4" picks layout 4; every other style, including "3", uses layout 3.
        int layoutId = (Intrinsics.areEqual(payPageInfo.style, "3") || !Intrinsics.areEqual(payPageInfo.style, "4")) ? R.layout.layout_pay_view_3 : R.layout.layout_pay_view_4;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ikfpcn_dkkfef", BillingFragmentProxy.class);
        bundle.putParcelable("ikppi_dkkfdf", payPageInfo);
        Intrinsics.checkNotNullParameter(enter, "$enter");
        bundle.putString("Ie_fgdfgdsjkf", enter);
        bundle.putSerializable("IRAC_WEFDKKSDF", cls);
        bundle.putInt("iblri_fkdfke", layoutId);
        // This key is written twice; the later put with flag is the value that remains.
        bundle.putBoolean("isfo_dkekfkd", false);
        bundle.putBoolean("ise_dkfksdf", true);
        bundle.putBoolean("isfo_dkekfkd", flag);
        Unit unit = Unit.INSTANCE;
        return bundle;
    }

    @Override // unnamed.EventLogger
    public final void logEvent(String event, String... attributes) {
        List mutableList = ArraysKt.toMutableList(attributes);
        mutableList.add("buyusersource");
        String source = UserSourceManager.instance.source;
        mutableList.add(source == null ? "unknown" : source);
        mutableList.add("country");
        CountryDetector.INSTANCE.getClass();
        String country = CountryDetector.getCountry();
        mutableList.add(country == null ? "unknown" : country);
        String[] values = (String[]) mutableList.toArray(new String[0]);
        AnalyticsLogger.logEvent(event, (String[]) Arrays.copyOf(values, values.length));
    }

    @Override // unnamed.ProductsUpdateListener
    public final void onProductsUpdated(List<ProductItem> list) {
        PrefsHelper.recordCount(list != null ? list.size() : 0);
        MutableLiveData mutableLiveData = resultLiveData;
        // resultLiveData is declared as MutableLiveData, so this check only fails when the field
        // is null.
        if (!(mutableLiveData instanceof MutableLiveData)) {
            mutableLiveData = null;
        }
        if (mutableLiveData != null) {
            // postValue is used so the update can arrive from any thread.
            mutableLiveData.postValue(Unit.INSTANCE);
        }
    }

    public final boolean isPayAllowed() {
        // Returns false only when a free trial is shown, nothing is purchased and the app is not
        // local-only.
        if (payPage.showFreeTrial && !hasPurchase(null, null)) {
            PrefsHelper.instance.getClass();
            if (!PrefsHelper.isLocalOnly()) {
                return false;
            }
        }
        return true;
    }
}
