/*
 * A Function0 whose init code picks one of two jobs over the two stored values. With code 0,
 * value0 is a ConvertFragment and value1 a file path: the back stack is popped to the home screen
 * and a reading screen opens on that path. Any other code treats value0 as a list of
 * PurchaseRecord and value1 as a GooglePay instance. Each record becomes a SkuWrapper with its
 * offers and pricing phases, is registered in GooglePay's two maps and is added to the returned
 * list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billing.compat2.Sku;
import com.android.billing.compat2.thirdpary.GooglePay;
import com.zalratec.pdf.function.export.ConvertFragment;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.home.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class SkuLoadingAction implements Function0 {
    /**
     * The selector: 0 runs the conversion branch and every other value runs the product branch.
     */
    public final int init;
    public final Object value0;
    public final Object value1;

    public SkuLoadingAction(Object obj, Object obj2, int i) {
        this.init = i;
        this.value0 = obj;
        this.value1 = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.init;
        Object obj = this.value0;
        Object obj2 = this.value1;
        switch (i) {
            case 0:
                ConvertFragment convertFragment = (ConvertFragment) obj;
                Intrinsics.checkNotNullParameter(convertFragment, "this$0");
                // The path is checked before any navigation, so a null path throws before the back
                // stack is touched.
                Intrinsics.checkNotNullParameter((String) obj2, "$newPath");
                FragmentActivity activity = convertFragment.getActivity();
                // With no attached activity the pop is skipped, but the reading screen is still
                // launched.
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Pop the back stack down to the home screen before opening the reader.
                        String clsName = HomeFragment.class.getName();
                        // Flags 0 make the pop non-inclusive, so entries above the HomeFragment
                        // entry are removed and that entry stays.
                        FragmentManager.PopBackStackState popState = fragmentManager.new PopBackStackState(clsName, -1, 0);
                        // The pop is queued rather than run at once, and the method goes straight
                        // on to launchPdfFlow.
                        fragmentManager.enqueueAction(popState, false);
                    }
                }
                FragmentExtensions.launchPdfFlow(convertFragment, ReadingFragment.Companion.newInstance(0, 6, (String) obj2));
                return Unit.INSTANCE;
            default:
                GooglePay googlePay = (GooglePay) obj2;
                Intrinsics.checkNotNullParameter(googlePay, "this$0");
                List list = (List) obj;
                ArrayList skuWrappers;
                // A null list gives an empty result and leaves both GooglePay maps untouched.
                if (list != null) {
                    Iterable products = list;
                    skuWrappers = new ArrayList<>(ListUtils2.sizeOf(products));
                    for (PurchaseRecord it : (Iterable<PurchaseRecord>) products) {
                        Intrinsics.checkNotNullParameter(it, "<this>");
                        String productId = it.productId;
                        Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                        SkuWrapper skuWrapper = new SkuWrapper(productId);
                        // The token and order id are only null-checked here and are not copied
                        // into the wrapper; a null value throws.
                        Intrinsics.checkNotNullParameter(it.purchaseToken, "<set-?>");
                        Intrinsics.checkNotNullParameter(it.orderId, "<set-?>");
                        String productType = it.productType;
                        Intrinsics.checkNotNullExpressionValue(productType, "getProductType(...)");
                        // Only "inapp" and "subs" are accepted. Any other type throws and ends the
                        // conversion, and the records already handled stay in the maps.
                        if (productType.equals("inapp") || productType.equals("subs")) {
                            Intrinsics.checkNotNullParameter(it.signature, "<set-?>");
                            Iterable offerDetails = it.offerDetails;
                            Map offers;
                            if (offerDetails != null) {
                                ArrayList offerPairs = new ArrayList<>(ListUtils2.sizeOf(offerDetails));
                                for (PurchaseRecord.OfferDetails offer : (Iterable<PurchaseRecord.OfferDetails>) offerDetails) {
                                    Intrinsics.checkNotNull(offer);
                                    String basePlanId = offer.basePlanId;
                                    Intrinsics.checkNotNullExpressionValue(basePlanId, "getBasePlanId(...)");
                                    String offerId = offer.offerId;
                                    // A missing offer id becomes the empty string, so the Sku key
                                    // and the SkuOffer always get a non-null id.
                                    if (offerId == null) {
                                        offerId = "";
                                    }
                                    String offerToken = offer.offerToken;
                                    Intrinsics.checkNotNullExpressionValue(offerToken, "getOfferToken(...)");
                                    ArrayList pricingPhaseList = offer.pricingPhases.pricingPhaseList;
                                    Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "getPricingPhaseList(...)");
                                    ArrayList phases = new ArrayList<>(ListUtils2.sizeOf(pricingPhaseList));
                                    for (PurchaseRecord.PricingPhase phase : (ArrayList<PurchaseRecord.PricingPhase>) pricingPhaseList) {
                                        Intrinsics.checkNotNull(phase);
                                        String priceCurrencyCode = phase.priceCurrencyCode;
                                        Intrinsics.checkNotNullExpressionValue(priceCurrencyCode, "getPriceCurrencyCode(...)");
                                        String formattedPrice = phase.formattedPrice;
                                        Intrinsics.checkNotNullExpressionValue(formattedPrice, "getFormattedPrice(...)");
                                        String billingPeriodText = phase.billingPeriod;
                                        Intrinsics.checkNotNullExpressionValue(billingPeriodText, "getBillingPeriod(...)");
                                        BillingPeriod billingPeriod = new BillingPeriod(billingPeriodText);
                                        // Recurrence modes 1..3 are kept, anything else becomes -1.
                                        int recurrenceMode = 1;
                                        int mode = phase.recurrenceMode;
                                        if (mode != 1) {
                                            recurrenceMode = 2;
                                            if (mode != 2) {
                                                recurrenceMode = 3;
                                                if (mode != 3) {
                                                    recurrenceMode = -1;
                                                }
                                            }
                                        }
                                        // The price is passed on in micros, so 4990000 stands for
                                        // 4.99 of priceCurrencyCode.
                                        long priceAmountMicros = phase.priceAmountMicros;
                                        phases.add(new SkuPricingPhase(priceAmountMicros, priceCurrencyCode, formattedPrice, billingPeriod, recurrenceMode));
                                    }
                                    ArrayList offerTags = offer.offerTags;
                                    Intrinsics.checkNotNullExpressionValue(offerTags, "getOfferTags(...)");
                                    SkuOffer skuOffer = new SkuOffer(basePlanId, offerId, offerToken, phases, offerTags);
                                    // Each offer is keyed by a Sku built from the product id, base
                                    // plan id and offer id.
                                    Sku sku = Sku.Companion.create(productId, basePlanId, offerId);
                                    offerPairs.add(new Pair(sku, skuOffer));
                                }
                                offers = kotlin.collections.ue15.ตณ(offerPairs);
                            } else {
                                // A record without offer details gets an empty HashMap rather than
                                // null.
                                offers = new HashMap<>();
                            }
                            skuWrapper.offers = offers;
                            HashMap<String, PurchaseRecord> subscriptionDetailsMap = googlePay.subscriptionDetailsMap;
                            String wrapperProductId = skuWrapper.productId;
                            // Both maps are keyed by product id, so a later record with the same
                            // id replaces the earlier entry.
                            subscriptionDetailsMap.put(wrapperProductId, it);
                            googlePay.productDetailsMap.put(wrapperProductId, skuWrapper);
                            skuWrappers.add(skuWrapper);
                        } else {
                            throw new RuntimeException("invalid sku type");
                        }
                    }
                } else {
                    skuWrappers = new ArrayList<>();
                }
                // Wrappers come back in the same order as the input records.
                return skuWrappers;
        }
    }
}
