/*
 * Parses a duration string made of P, a number and a unit letter into a unit code, a count and an
 * approximate length in days, and turns it into localized text. The constructor normalizes the
 * text to trimmed upper case and stops early on malformed input, which leaves unitCode, count and
 * totalDays at zero. describe and formatUnit then read those fields to pick a string resource.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat.R;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Subscription period parsed from strings such as "P1M" or "P7D".
 * Unit codes: 1 day, 2 week, 3 month, 4 year.
 */
public final class BillingPeriod {
    public final String text;

    public int unitCode;

    public int count;

    /**
     * Approximate, since a month counts as 30 days and a year as 365, so "P2M" gives 60 and "P1Y"
     * gives 365.
     */
    public int totalDays;

    public BillingPeriod(final String _periodStr) {
        Intrinsics.checkNotNullParameter(_periodStr, "_periodStr");
        final String upperCase = _periodStr.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        this.text = StringsKt.trim(upperCase).toString();
        final int length = this.text.length();
        if (length < 3) {
            return;
        }
        // 80 is the character 'P'; if the text does not start with it, or has fewer than three
        // characters such as "P1", nothing is parsed.
        if (Character.toUpperCase((int) this.text.charAt(0)) != 80) {
            return;
        }
        // Multiplier in days for the unit letter; an unknown last letter leaves both it and
        // unitCode at 0, so count can still be set while totalDays stays 0.
        int n = 0;
        final char upperCase2 = Character.toUpperCase(this.text.charAt(length - 1));
        if (upperCase2 == 68) {
            this.unitCode = 1;
            n = 1;
        } else if (upperCase2 == 87) {
            this.unitCode = 2;
            n = 7;
        } else if (upperCase2 == 77) {
            this.unitCode = 3;
            n = 30;
        } else if (upperCase2 == 89) {
            this.unitCode = 4;
            n = 365;
        }
        // The characters between 'P' and the unit letter, e.g. "12" in "P12M", must parse as a
        // number, or parsing stops with count left at 0.
        final String substring = this.text.substring(1, length - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        final Integer int1 = TextNumbersKt.parseInt(substring);
        if (int1 == null) {
            return;
        }
        this.count = int1;
        this.totalDays = int1 * n;
    }

    @Override
    public final String toString() {
        return this.text;
    }

    public static String describe(final BillingPeriod billingPeriod) {
        // Mask 7 forces both flags off, so the text is the plural name when count exceeds 1 and
        // the singular one otherwise, e.g. "3 " followed by the months string for "P3M".
        final String formatUnit = formatUnit(billingPeriod, false, false, 7);
        final StringBuilder sb = new StringBuilder();
        sb.append(billingPeriod.count);
        sb.append(" ");
        sb.append(formatUnit);
        return sb.toString();
    }

    /** Bits 1 and 4 of {@code mask} reset {@code adjective} and {@code capitalized} to false. */
    public static String formatUnit(final BillingPeriod billingPeriod, boolean adjective, boolean capitalized, final int mask) {
        if ((mask & 1) != 0) {
            adjective = false;
        }
        if ((mask & 4) != 0) {
            capitalized = false;
        }
        Map<Integer, Integer> map;
        // The plural names win over adjective whenever count > 1 and capitalized is false.
        if (billingPeriod.count > 1 && !capitalized) {
            map = MapsKt.mapOf(new Pair<Integer, Integer>(1, R.string.iabilling_subscript_days), new Pair(2, R.string.iabilling_subscript_weeks), new Pair(3, R.string.iabilling_subscript_months), new Pair(4, R.string.iabilling_subscript_years));
        } else if (adjective) {
            map = MapsKt.mapOf(new Pair<Integer, Integer>(1, R.string.iabilling_subscript_daily), new Pair(2, R.string.iabilling_subscript_weekly), new Pair(3, R.string.iabilling_subscript_monthly), new Pair(4, R.string.iabilling_subscript_yearly));
        } else if (capitalized) {
            map = MapsKt.mapOf(new Pair<Integer, Integer>(1, R.string.iabilling_subscript_day2), new Pair(2, R.string.iabilling_subscript_week2), new Pair(3, R.string.iabilling_subscript_month2), new Pair(4, R.string.iabilling_subscript_year2));
        } else {
            map = MapsKt.mapOf(new Pair<Integer, Integer>(1, R.string.iabilling_subscript_day), new Pair(2, R.string.iabilling_subscript_week), new Pair(3, R.string.iabilling_subscript_month), new Pair(4, R.string.iabilling_subscript_year));
        }
        // An unrecognized unitCode such as 0 finds no entry and yields an empty string.
        final Integer n = map.get(billingPeriod.unitCode);
        String s;
        if (n != null) {
            s = ResourceUtils.getString(n);
        } else {
            s = "";
        }
        return s;
    }
}
