package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stands for the attribution service the app reports purchases to (state 0 = bought, 1 = due
 * after the trial). There is no such service here: the report is written to the log only.
 */
public final class PurchaseReporter {
    private PurchaseReporter() {
    }

    public static void report(Context context, int state, float price, String currency, String sku,
                              String orderId, String originalJson, String signature) {
        Log.i("PurchaseReporter", "purchase state=" + state + " sku=" + sku + " price=" + price + " " + currency
                + " order=" + orderId);
    }
}
