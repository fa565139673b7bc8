/*
 * Wraps a store SkuDetailsItem for display. It parses the item's free-trial and subscription
 * periods into ProductDetail values and works out a per-month price from the subscription length.
 * Static helpers turn ISO-8601 style period strings such as "P3M" into localized text from
 * ResourceUtils string resources. addPeriod moves a timestamp forward by a ProductDetail's amount
 * and unit. The purchase field is mutable and left null by the constructor, so isPurchaseValid and
 * isAutoRenewing report false until a PurchaseItem is assigned.
 */
package unnamed;

import kotlin.text.StringsKt;
import com.android.billing.compat.R;
import com.android.billing.compat.bean.PurchaseItem;
import com.android.billing.compat.bean.SkuDetailsItem;

import java.util.Calendar;

import kotlin.text.Regex;

public final class SubscriptionInfo {
    public final String price;
    public final Regex priceRegex;
    public final String productId;
    public PurchaseItem purchase;
    public final ProductDetail freeTrialPeriod;
    public final ProductDetail subscriptionPeriod;
    public final SkuDetailsItem skuDetails;
    public final long monthlyPriceMicros;

    // Turns an ISO-8601 period such as "P3M" into "3 months"
    public static String describePeriod(String priceString) {
        // A null input returns null, and so does any trimmed text that does not start with an
        // upper-case P, because the prefix match is case-sensitive.
        String trimmed = priceString != null ? StringsKt.trim((CharSequence) priceString).toString() : null;
        if (trimmed != null && StringsKt.startsWith(trimmed, "P", false)) {
            int len = trimmed.length() - 1;
            // The count is the text between the leading P and the last character, so "P12W" gives
            // "12". A combined period such as "P1Y2M" leaves "1Y2", which does not parse.
            String numPart = trimmed.substring(1, len);
            Integer value = StringsKt.toIntOrNull(numPart);
            // A count that does not parse is treated as 1, which selects the singular resource.
            int quantity = value != null ? value.intValue() : 1;
            boolean isPlural = quantity > 1;
            String unit;
            char unitChar = trimmed.charAt(trimmed.length() - 1);
            // This is a switch on a one-character string. 68, 77, 87 and 89 are the hash codes of
            // "D", "M", "W" and "Y", and each case confirms the match with equals. Any other unit
            // letter falls back to the literal "days".
            switch (String.valueOf(unitChar).hashCode()) {
                case 68:
                    if (String.valueOf(unitChar).equals("D")) {
                        unit = ResourceUtils.getString(isPlural ? R.string.iabilling_subscript_days : R.string.iabilling_subscript_day);
                        break;
                    }
                    unit = "days";
                    break;
                case 77:
                    if (String.valueOf(unitChar).equals("M")) {
                        unit = ResourceUtils.getString(isPlural ? R.string.iabilling_subscript_months : R.string.iabilling_subscript_month);
                        break;
                    }
                    unit = "days";
                    break;
                case 87:
                    if (String.valueOf(unitChar).equals("W")) {
                        unit = ResourceUtils.getString(isPlural ? R.string.iabilling_subscript_weeks : R.string.iabilling_subscript_week);
                        break;
                    }
                    unit = "days";
                    break;
                case 89:
                    if (String.valueOf(unitChar).equals("Y")) {
                        unit = ResourceUtils.getString(isPlural ? R.string.iabilling_subscript_years : R.string.iabilling_subscript_year);
                        break;
                    }
                    unit = "days";
                    break;
                default:
                    unit = "days";
            }
            // Example: "P3M" gives value 3, which is plural, so the result is 3 followed by the
            // plural month resource. "P1W" gives 1 followed by the singular week resource.
            return value + " " + unit;
        }
        return null;
    }

    /**
     * The Calendar field codes used below are 1 for YEAR, 2 for MONTH and 5 for DAY_OF_MONTH. Unit
     * 1 adds days, unit 2 adds amount*7 days (amount 2 adds 14 days), unit 3 adds months and unit
     * 4 adds years. Any other unit returns startTime unchanged.
     */
    public static long addPeriod(long startTime, ProductDetail period) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        int count = period.amount;
        if (period.unit != 1) {
            if (period.unit != 2) {
                if (period.unit != 3) {
                    if (period.unit == 4) {
                        cal.add(1, count);
                    }
                } else {
                    cal.add(2, count);
                }
            } else {
                cal.add(5, count * 7);
            }
        } else {
            cal.add(5, count);
        }
        return cal.getTimeInMillis();
    }

    /**
     * Null periods are replaced with empty strings before parsing, so both ProductDetail fields
     * are always set.
     */
    public SubscriptionInfo(SkuDetailsItem skuDetails) {
        this.skuDetails = skuDetails;
        String trialPeriod = skuDetails.getFreeTrialPeriod();
        this.freeTrialPeriod = new ProductDetail(trialPeriod != null ? trialPeriod : "");
        String subPeriod = skuDetails.getSubscriptionPeriod();
        this.subscriptionPeriod = new ProductDetail(subPeriod != null ? subPeriod : "");
        String introPeriod = skuDetails.getIntroductoryPricePeriod();
        String trimmedIntro = StringsKt.trim((CharSequence) (introPeriod != null ? introPeriod : "")).toString();
        if (trimmedIntro.length() >= 3 && Character.toUpperCase(trimmedIntro.charAt(0)) == 'P') {
            String unitStr = trimmedIntro.substring(1, trimmedIntro.length() - 1);
            StringsKt.toIntOrNull(unitStr);
            Character.toUpperCase(trimmedIntro.charAt(trimmedIntro.length() - 1));
        }
        this.productId = skuDetails.getProductId();
        skuDetails.getType();
        this.price = skuDetails.getPrice();
        skuDetails.getTitle();
        skuDetails.getDescription();
        skuDetails.getIconUrl();
        // Matches runs of digits, dots and commas, which is the numeric part of a formatted price
        // such as "9,99 €".
        this.priceRegex = new Regex("[\\d.,]+");
        skuDetails.getPriceAmountMicros();
        // Divides the price in micros by the subscription length in whole 30-day months. For
        // example, 365 total days gives 12, so 59,990,000 micros becomes 4,999,166. Periods
        // shorter than 30 days give 0.
        this.monthlyPriceMicros = this.subscriptionPeriod.totalDays / 30 > 0 ? skuDetails.getPriceAmountMicros() / (this.subscriptionPeriod.totalDays / 30) : 0L;
        // Dividing micros by 1,000,000 gives currency units, so 4,999,166 becomes about 4.999166.
        updatePriceText(((float) this.monthlyPriceMicros) / 1000000.0f);
        // This second figure spreads the price over the period's amount, so "P3M" divides the
        // price by 3. A zero amount gives 0.
        updatePriceText(((float) (this.subscriptionPeriod.amount > 0 ? skuDetails.getPriceAmountMicros() / this.subscriptionPeriod.amount : 0L)) / 1000000.0f);
    }

    // Without a count only the bare unit is returned, e.g. "monthly"
    public static String describePeriodShort(SubscriptionInfo info, String priceString, boolean withCount) {
        String trimmed = priceString != null ? StringsKt.trim((CharSequence) priceString).toString() : null;
        if (trimmed != null && StringsKt.startsWith(trimmed, "P", false)) {
            int len = trimmed.length() - 1;
            String numPart = trimmed.substring(1, len);
            Integer count = StringsKt.toIntOrNull(numPart);
            int quantity = count != null ? count.intValue() : 1;
            boolean isPlural = quantity > 1;
            String unit;
            char unitChar = trimmed.charAt(trimmed.length() - 1);
            switch (String.valueOf(unitChar).hashCode()) {
                case 68:
                    if (String.valueOf(unitChar).equals("D")) {
                        int resId = isPlural ? R.string.iabilling_subscript_days :
                                withCount ? R.string.iabilling_subscript_day : R.string.iabilling_subscript_daily;
                        unit = ResourceUtils.getString(resId);
                        break;
                    }
                    unit = "Days";
                    break;
                case 77:
                    if (String.valueOf(unitChar).equals("M")) {
                        int resId = isPlural ? R.string.iabilling_subscript_months :
                                withCount ? R.string.iabilling_subscript_month : R.string.iabilling_subscript_monthly;
                        unit = ResourceUtils.getString(resId);
                        break;
                    }
                    unit = "Days";
                    break;
                case 87:
                    if (String.valueOf(unitChar).equals("W")) {
                        int resId = isPlural ? R.string.iabilling_subscript_weeks :
                                withCount ? R.string.iabilling_subscript_week : R.string.iabilling_subscript_weekly;
                        unit = ResourceUtils.getString(resId);
                        break;
                    }
                    unit = "Days";
                    break;
                case 89:
                    if (String.valueOf(unitChar).equals("Y")) {
                        int resId = isPlural ? R.string.iabilling_subscript_years :
                                withCount ? R.string.iabilling_subscript_year : R.string.iabilling_subscript_yearly;
                        unit = ResourceUtils.getString(resId);
                        break;
                    }
                    unit = "Days";
                    break;
                default:
                    unit = "Days";
            }
            if (isPlural || withCount) {
                return count + " " + unit;
            } else {
                return unit;
            }
        }
        return null;
    }

    public final boolean isPurchaseValid() {
        return this.purchase != null && this.purchase.getPurchaseValid();
    }

    public final boolean isAutoRenewing() {
        return this.purchase != null && this.purchase.getAutoRenewing();
    }

    public final void updatePriceText(float monthlyPrice) {
        if (this.price != null) {
            // String.format without a Locale uses the default locale, so the two-decimal result
            // may use a comma, as in 4.999166 becoming "5,00".
            String formatted = String.format("%.2f", monthlyPrice);
            this.priceRegex.replace(this.price, formatted);
        }
    }
}
