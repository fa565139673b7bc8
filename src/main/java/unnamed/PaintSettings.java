/*
 * Plain mutable record of drawing values; the shared decimalFormat prints two decimals in the
 * default locale, so 3.14159 becomes 3.14 where the separator is a dot.
 */
package unnamed;

import android.graphics.Paint;

import java.text.DecimalFormat;

public final class PaintSettings {
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public long time;
    public Paint paint;
    public boolean enabled;
    public int index;
    public String text;
    public double value;
    public int height;
    public int width;
}
