/*
 * Runnable that, when Billing.lastSku is null or empty, fetches the advertising ID for the app
 * context and stores it there, or stores null if the lookup fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obmeren.pdf.function.billing.Billing;

public final class AdvertisingIdFetcher implements Runnable {
    @Override
    public final void run() {
        Billing.INSTANCE.getClass();
        String string = Billing.lastSku;
        if (string == null || string.length() == 0) {
            String id = null;
            // getAdvertisingIdInfo blocks and throws on the main thread; this catch turns that, a
            // null app context or any other failure into a null id.
            try {
                Context context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null) {
                    id = info.getId();
                }
            } catch (Throwable unused) {
            }
            Billing.lastSku = id;
        }
    }
}
