/*
 * Converts SkuDetails into SkuWrapper objects shaped like the newer product model and caches both
 * forms in the GooglePay instance under each sku. Calling it with no arguments walks the captured
 * list in order. For each item it builds an offer of two phases: a fixed first phase over P3D,
 * then the listed price over the subscription period. It returns the wrappers in a new list, and a
 * null list yields an empty one. Because it writes to shared maps, a repeated sku replaces earlier
 * cache entries.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.Sku;
import com.android.billing.compat2.thirdpary.GooglePay;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public final class SkuDetailsMapper implements Function0 {
	public final List skus;
	public final GooglePay billing;
	
	public SkuDetailsMapper(ArrayList skus, GooglePay billing) {
		this.skus = skus;
		this.billing = billing;
	}

	@Override
	public final Object invoke() {
		GooglePay pay = billing;
		Intrinsics.checkNotNullParameter(pay, "this$0");
		List list = skus;
		ArrayList result;
		if (list != null) {
			Iterable iterable = (Iterable)list;
			// Presizes the result for the element count of the list.
			int count = ListUtils2.collectionSize(iterable);
			result = new ArrayList<>(count);
			Iterator iter = iterable.iterator();
			while (iter.hasNext()) {
				SkuDetails details = (SkuDetails)iter.next();
				Intrinsics.checkNotNullParameter(details, "<this>");
				String key = details.getSku();
				Intrinsics.checkNotNullExpressionValue(key, "getSku(...)");
				SkuWrapper skuWrapper = new SkuWrapper(key);
				JSONObject object = details.ม;
				String desc = object.optString("description");
				Intrinsics.checkNotNullParameter(desc, "<set-?>");
				String type = details.getType();
				Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
				// Any type other than inapp or subs aborts the whole mapping with
				// RuntimeException, leaving cache entries already made for earlier skus.
				if (!type.equals("inapp") && !type.equals("subs")) {
					throw new RuntimeException("invalid sku type");
				}
				
				Intrinsics.checkNotNullParameter(
					object.optString("title"), "<set-?>"
				);
				String skuId = details.getSku();
				Intrinsics.checkNotNullExpressionValue(skuId, "getSku(...)");
				String currencyCode = object.optString("price_currency_code");
				Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
				// First phase, the same for every sku: 0 micros, the sku's currency, empty price
				// text and period P3D, three days in ISO 8601.
				BillingPeriod defaultPeriod = new BillingPeriod("P3D");
				PricingPhaseInfo freePhase = new PricingPhaseInfo(0l, currencyCode, "", defaultPeriod, 2);
				Pair[] pairs = new Pair[1];
				
				PricingPhaseInfo[] phases = new PricingPhaseInfo[2];
				// optLong and optString give 0 or an empty string for missing keys, so an inapp
				// item gets an empty subscription period.
				long priceMicros = object.optLong("price_amount_micros");
				String priceCurrency = object.optString("price_currency_code");
				Intrinsics.checkNotNullExpressionValue(priceCurrency, "getPriceCurrencyCode(...)");
				String price = object.optString("price");
				Intrinsics.checkNotNullExpressionValue(price, "getPrice(...)");
				String subscriptionPeriod = object.optString("subscriptionPeriod");
				Intrinsics.checkNotNullExpressionValue(subscriptionPeriod, "getSubscriptionPeriod(...)");
				BillingPeriod billingPeriod = new BillingPeriod(subscriptionPeriod);
				PricingPhaseInfo pricingPhase = new PricingPhaseInfo(
					priceMicros, priceCurrency, price, billingPeriod, 1
				);
				phases[0] = freePhase;
				phases[1] = pricingPhase;
				ArrayList phaseList = CollectionsKt.arrayListOf(phases);
				ArrayList emptyList = new ArrayList();
				// The offer carries the sku id, empty strings for the next two fields, the two
				// phases in order and an empty list.
				SkuOfferDetails skuOfferDetails = new SkuOfferDetails(
					skuId, "", "", phaseList, emptyList
				);
				String skuCode = details.getSku();
				Intrinsics.checkNotNullExpressionValue(skuCode, "getSku(...)");
				// The map gets exactly one entry, linking this Sku to its offer.
				Sku sku = Sku.SkuFactory.create(skuCode, skuId, "");
				pairs[0] = new Pair(sku, skuOfferDetails);
				Map map = kotlin.collections.ue15.ปฐ(pairs);
				skuWrapper.offerDetailsMap = map;
				// Keyed by getSku, so a duplicate sku overwrites both cached entries yet still
				// adds a second wrapper to the result.
				pay.skuDetailsMap.put(key, details);
				pay.productDetailsMap.put(key, skuWrapper);
				result.add(skuWrapper);
			}
			
		} else {
			result = new ArrayList();
		}
		
		return result;
	}
}
