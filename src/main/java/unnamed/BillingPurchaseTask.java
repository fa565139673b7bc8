/*
 * Launches a Play Billing purchase flow for one item once the billing connection is ready, and
 * reports every failure to an optional callback. onConnected prefers the item's product details
 * and needs an offer token for them. Without product details it falls back to sku details, and
 * with neither it reports error -101. After a launch returning code 0, the callback is added as a
 * SoftReference to BillingManager.purchasesCallbacks, so that shared list does not keep it
 * strongly reachable. onConnectionError forwards the connection error unchanged.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.text.TextUtils;

import com.android.billing.compat.bean.SkuDetailsItem;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaa;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class BillingPurchaseTask implements BillingManager.ConnectionCallback {
	public final SkuDetailsItem item;
	public final Activity activity;
	/**
	 * May be null; each error path checks it before calling.
	 */
	public final BillingManager.PurchasesCallback listener;
	
	public BillingPurchaseTask(
		SkuDetailsItem item,
		Activity activity,
		PurchaseFlowCallback listener
	)
	{
		this.item = item;
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void onConnected() {
		SkuDetailsItem item = this.item;
		PurchaseRecord productDetails = item.getProductDetails();
		SkuDetails skuDetails = item.getSkuDetails();
		boolean success = true;
		Activity activity = this.activity;
		BillingManager.PurchasesCallback listener = this.listener;
		// Taken from the item first, else from the first offer in the product details; null means
		// there is nothing to offer.
		String offerToken = null;
		// stays null when the item carries neither product nor sku details
		Boolean launched = null;
		if (productDetails != null) {
			String string = item.getOfferToken();
			// Throws NullPointerException if the shared instance is null; the returned class is
			// unused.
			BillingManager.instance.getClass();
			// An empty token from the item counts as missing and falls through to the first listed
			// offer.
			if (string != null && string.length() != 0) {
				offerToken = string;
			} else {
				ArrayList offers = productDetails.offerDetails;
				if (offers != null) {
					PurchaseRecord.OfferDetail firstOffer = (PurchaseRecord.OfferDetail) CollectionsKt.getOrNull(offers, 0);
					if (firstOffer != null) {
						offerToken = firstOffer.offerToken;
					}
				}
			}

			// No token: report code 6 and skip the launch, so launched becomes false, not null.
			if (offerToken == null) {
				if (listener != null) {
					listener.onError(BillingError.fromCode(6));
				}
				
				success = false;
			} else {
				BillingManager instance = BillingManager.instance;
				PurchaseFlowParams.ProductParams.Builder productBuilder = new PurchaseFlowParams.ProductParams.Builder();
				productBuilder.productDetails = productDetails;
				// Any one-time offer token set here is replaced a few lines below, where
				// offerToken is assigned.
				if (productDetails.getOneTimeOffer() != null) {
					productDetails.getOneTimeOffer().getClass();
					string = productDetails.getOneTimeOffer().offerToken;
					if (string != null) {
						productBuilder.offerToken = string;
					}
				}

				// offerToken is non-null here, so this throws only for an empty token, which the
				// first-offer fallback can still produce.
				if (TextUtils.isEmpty(offerToken)) {
					throw new IllegalArgumentException("offerToken can not be empty");
				}

				productBuilder.offerToken = offerToken;
				zzaa.zzc(productBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
				if (productBuilder.productDetails.offerDetails != null) {
					zzaa.zzc(productBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
				}

				// The single product goes into a list that is copied into a mutable ArrayList for
				// the flow builder.
				List productParams =
					NetworkUtils.immutableListOf(new PurchaseFlowParams.ProductParams(productBuilder));
				
				PurchaseFlowParams.Builder flowBuilder = PurchaseFlowParams.newBuilder();
				flowBuilder.productParamsList = new ArrayList<>(productParams);
				
				PurchaseFlowParams flowParams = flowBuilder.build();

				BillingManager.purchaseUpdateListener.getClass();
				BillingResult reslt = BillingManager.billingClientWrapper.launchBillingFlow(activity, flowParams);
				Intrinsics.checkNotNullExpressionValue(reslt, "launchBillingFlow(...)");
				// A nonzero code from the launch result is mapped through BillingError.fromCode
				// and reported; zero leaves success true.
				int code = reslt.ต;
                if (code != 0) {
                    if (listener != null) {
						listener.onError(BillingError.fromCode(code));
					}
					
					success = false;
				}
			}
			launched = success;
		} else if (skuDetails != null) {
			ArrayList<SkuDetails> list;
			PurchaseFlowParams.Builder skuDetailsParamsBuilder;
			BillingManager.instance.getClass();
			BillingManager instance = BillingManager.instance;
			skuDetailsParamsBuilder = PurchaseFlowParams.newBuilder();
			list = new ArrayList<>();
			list.add(skuDetails);
			skuDetailsParamsBuilder.skuDetailsList = list;

			PurchaseFlowParams flowParams = skuDetailsParamsBuilder.build();
			BillingManager.purchaseUpdateListener.getClass();
			BillingResult reslt = BillingManager.billingClientWrapper.launchBillingFlow(activity, flowParams);
			Intrinsics.checkNotNullExpressionValue(reslt, "launchBillingFlow(...)");
			int code = reslt.ต;
			if (code != 0) {
				if (listener != null) {
					listener.onError(BillingError.fromCode(code));
				}
				
				success = false;
			}
			launched = success;
		}

		// null means neither details branch ran; false means the error was already reported, so
		// nothing more happens.
		if (launched == null) {
			if (listener != null) {
				listener.onError(new BillingError(-101, "Not sku item"));
			}
		} else {
			if (launched.booleanValue() && listener != null) {
				BillingManager.instance.getClass();
				BillingManager.purchasesCallbacks.add(new SoftReference(listener));
			}
		}
	}

	@Override
	public final void onConnectionError(BillingError error) {
		BillingManager.PurchasesCallback listener = this.listener;
		if (listener != null) {
			listener.onError(error);
		}
	}
}
