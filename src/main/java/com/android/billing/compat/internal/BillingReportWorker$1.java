/*
 * Handles the purchase-history result for the background report worker by checking whether each
 * purchased subscription has passed its expiry. onSuccess groups purchases by product id, queries
 * subscription details for those ids and blocks the calling thread for up to 10 seconds waiting
 * for them. Where details are missing, it reads expiry, product id, price and currency from a
 * cached underscore-separated value instead. Each purchase that is past its expiry and matches the
 * product id is broadcast and, when a logger is set, tracked as an event. Both callbacks end by
 * delivering a ListenableWorker result to the ResultSender that the worker waits on.
 */
package com.android.billing.compat.internal;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Looper;

import androidx.work.ListenableWorker;

import com.android.billing.compat.bean.PurchaseItem;
import com.android.billing.compat.bean.SkuDetailsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.BillingError;
import unnamed.BillingEvents;
import unnamed.BillingManager;
import unnamed.BillingScheduler;
import unnamed.PurchaseBroadcaster;
import unnamed.ResultSender;
import unnamed.SubscriptionCallback;
import unnamed.SubscriptionInfo;
import unnamed.TextNumbersKt;

/// 用于查询当前用户是否存在漏单的情况。
public final class BillingReportWorker$1 implements BillingManager.ResultCallback {
    /**
     * Completes setupOptions once per query: failure on error, success on success.
     */
    public BillingReportWorker$1(ResultSender setupOptions) {
        // The worker keeps the same ResultSender and reads its latch and result after starting the
        // query.
        this.setupOptions = setupOptions;
    }

    @Override
    public final void onError(BillingError error) {
        Thread.currentThread().getName();
        // Any history query error ends the run with failure, and no purchases are examined.
        setupOptions.deliver(ListenableWorker.Result.failure());
    }

    @Override
    public final void onSuccess(ArrayList<PurchaseItem> historyList) {
        // region 查询并发放没有支付成功的订单。
        // Keyed by product id. A later purchase with the same id replaces the earlier one, and the
        // first insertion order is kept.
        final Map<String, PurchaseItem> historyMap = new LinkedHashMap<>();
        for (PurchaseItem item : historyList) {
            historyMap.put(item.getProductId(), item);
        }
        // An empty history skips straight to the success delivery at the end.
        if (!historyMap.isEmpty()) {
            final ArrayList<String> productIds = new ArrayList<>();
            for (String key : historyMap.keySet()) {
                // A null product id is left out of the detail query, so that purchase can only be
                // matched through the cached value.
                if (key != null) {
                    productIds.add(key);
                }
            }
            // The wait below blocks the current thread for up to 10 seconds, so it is refused on
            // the main looper.
            if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                throw new RuntimeException("The main thread is not allowed to call");
            }
            final ResultSender queryLatch = new ResultSender();
            final SubscriptionCallback callback = new SubscriptionCallback(queryLatch);
            // Queries only the "subs" product type. The result is read from queryLatch, which the
            // callback wraps.
            BillingManager.querySkuDetails("subs", productIds, callback);

            // 最多等待 10 秒，超时按失败处理。
            Object queryResult = new BillingManager.SkuDetailsResult(new BillingError(-100, "timeout"), null, 6);
            try {
                if (queryLatch.latch.await(10000L, TimeUnit.MILLISECONDS)) {
                    queryResult = queryLatch.result;
                }
            } catch (InterruptedException ignored) { }
            final BillingManager.SkuDetailsResult query = (BillingManager.SkuDetailsResult) queryResult;

            final Map<String, SubscriptionInfo> skuMap;
            // Details are used only when an error object is present with response code 0, the Play
            // Billing OK code, and the list is non-null. Otherwise skuMap stays null and every
            // purchase uses the cached value.
            if (query != null && query.error != null && query.error.responseCode == 0 && query.skuDetails != null) {
                final List<SubscriptionInfo> skuDetails = query.skuDetails;
                skuMap = new LinkedHashMap<>();
                for (SubscriptionInfo subscriptionInfo : skuDetails) {
                    skuMap.put(subscriptionInfo.productId, subscriptionInfo);
                }
            } else {
                skuMap = null;
            }

            for (Map.Entry<String, PurchaseItem> entry : historyMap.entrySet()) {
                // region 获取订单的商品信息，如果商品根本不存在，或是不能获取到“持续时间、币种、价格”，订单是无效的。
                final String productId = entry.getKey();
                final PurchaseItem purchase = entry.getValue();
                final SubscriptionInfo subscription = skuMap != null ? skuMap.get(productId) : null;
                final long purchaseTime = purchase.getPurchaseTime();

                final String keySku;
                final long keyExpireAt;
                final String keyCurrency;
                final float keyPrice;
                if (subscription == null) {
                    // The split limit of -1 keeps trailing empty fields, and at least four are
                    // required: expiry in milliseconds, product id, price and currency. For
                    // example, "5000_premium_4.99_USD" gives expiry 5000, sku premium, price 4.99
                    // and currency USD. The value is read again for each purchase that has no
                    // details.
                    List<String> keyList = Arrays.asList(BillingScheduler.getCachedValue().split("_", -1));
                    if (keyList.size() < 4) continue;
                    final String expireText = (String) CollectionsKt.getOrNull(keyList, 0);
                    if (expireText == null) continue;
                    // A null result from parseLong skips this purchase.
                    Long expireAt = TextNumbersKt.parseLong(expireText);
                    if (expireAt == null) continue;
                    keyExpireAt = expireAt;
                    keySku = (String) CollectionsKt.getOrNull(keyList, 1);
                    if (keySku == null) continue;

                    final String priceText = (String) CollectionsKt.getOrNull(keyList, 2);
                    if (priceText == null) continue;
                    Float parsedPrice;
                    try {
                        // A failed parse skips the purchase.
                        parsedPrice = Float.parseFloat(priceText);
                    } catch (NumberFormatException ignored) {
                        parsedPrice = null;
                    }
                    if (parsedPrice == null) continue;
                    keyPrice = parsedPrice;

                    keyCurrency = (String) CollectionsKt.getOrNull(keyList, 3);
                    if (keyCurrency == null) continue;
                } else {
                    final SkuDetailsItem item = subscription.skuDetails;
                    keySku = item.getProductId();
                    if (keySku == null) continue;
                    keyCurrency = item.getPriceCurrencyCode();
                    if (keyCurrency == null) continue;
                    purchase.getPurchaseToken();
                    // Converts micros to currency units. For example, 4990000 / 1_000_000f = 4.99.
                    keyPrice = item.getPriceAmountMicros() / 1_000_000f;
                    // Expiry is the purchase time, plus the trial period as added by
                    // SubscriptionInfo.addPeriod, plus one day (86400000 ms). With a 7-day trial
                    // bought at time T, the purchase is reported only from T + 8 days onward.
                    keyExpireAt = SubscriptionInfo.addPeriod(purchaseTime, subscription.freeTrialPeriod) + 86400000L;
                }
                // endregion

                final long detectedAt = System.currentTimeMillis();
                // Purchases whose expiry is still in the future are skipped; only those at or past
                // expiry go on.
                if (detectedAt < keyExpireAt) continue;
                // On the cached path keySku may name another product, so this check ensures the
                // cached value belongs to this purchase.
                if (!Intrinsics.areEqual(purchase.getProductId(), keySku)) continue;

                String orderId = purchase.getOrderId();
                // Counts whole days since purchase, rounded down. For example, 36 hours gives 1.
                final long days = TimeUnit.MILLISECONDS.toDays(detectedAt - purchaseTime);
                Context localContext = AppContextHolder.appContext;
                // Null orderId, originalJson and signature are passed to the broadcast as empty
                // text.
                PurchaseBroadcaster.broadcastPurchaseState(localContext, 1, keyPrice, keyCurrency, keySku, orderId != null ? orderId : "", purchase.getOriginalJson() != null ? purchase.getOriginalJson() : "", purchase.getSignature() != null ? purchase.getSignature() : "");

                // The event log gets "unknown" for a missing order id, unlike the broadcast above.
                if (orderId == null) {
                    orderId = "unknown";
                }
                // The array holds key/value pairs in order: orderId, sku, skus as "sku:currency"
                // (e.g. premium:USD), button_number, and whole days since purchase.
                final String[] params = new String[10];
                params[0] = "orderId";
                params[1] = orderId;
                params[2] = "sku";
                final String skuWithCurrency = keySku + ":" + keyCurrency;
                params[3] = keySku;
                params[4] = "skus";
                params[5] = skuWithCurrency;
                params[6] = "button_number";
                params[7] = String.valueOf(BillingManager.buttonNumber);
                params[8] = "days";
                params[9] = String.valueOf(days);
                final String event = BillingScheduler.PAID_KEY;
                final BillingEvents eventLogger = BillingManager.eventLogger;
                // The event is tracked only when a logger is set, but the broadcast above has
                // already been sent either way.
                if (eventLogger != null) {
                    eventLogger.trackEvent(event, Arrays.copyOf(params, 10));
                }
            }
        }
        // endregion

        Thread.currentThread().getName();
        // Success is delivered even when the detail query timed out or every purchase was skipped.
        setupOptions.deliver(ListenableWorker.Result.success());
    }

    public final ResultSender setupOptions;
}
