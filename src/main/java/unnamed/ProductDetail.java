/*
 * Parses a trimmed period string made of P, a number and then a unit letter into a unit code, an
 * amount and an approximate day count.
 */
package unnamed;

public final class ProductDetail {
    public final String text;
    public int unit;
    public int amount;
    public int totalDays;

    public ProductDetail(String text) {
        this.text = kotlin.text.StringsKt.trim((CharSequence) text).toString();
        int length = this.text.length();
        // Input shorter than three characters, or not starting with P in either case, leaves every
        // field at 0.
        if (length < 3 || Character.toUpperCase(this.text.charAt(0)) != 'P') {
            return;
        }
        int lastIndex = length - 1;
        int multiplier = 0;
        char unitChar = Character.toUpperCase(this.text.charAt(lastIndex));
        if (unitChar == 'D') {
            unit = 1;
            multiplier = 1;
        } else if (unitChar == 'W') {
            unit = 2;
            multiplier = 7;
        } else if (unitChar == 'M') {
            unit = 3;
            multiplier = 30;
        } else if (unitChar == 'Y') {
            unit = 4;
            multiplier = 365;
        }
        String numberStr = this.text.substring(1, lastIndex);
        Integer parsedNumber = kotlin.text.StringsKt.toIntOrNull(numberStr);
        if (parsedNumber != null) {
            amount = parsedNumber.intValue();
            // Months count as 30 days and years as 365. So "P3W" gives unit 2, amount 3 and
            // totalDays 21, while an unknown letter keeps the multiplier at 0: "P5X" gives amount
            // 5 but totalDays 0.
            totalDays = Integer.valueOf(amount).intValue() * multiplier;
        }
    }
}
