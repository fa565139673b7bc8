/*
 * Builds an attribution map only while the "fun-service-gpattr-save" flag in the "PrefCommon"
 * preferences is unset, and then sets that flag. The map holds the advertising id, user-source
 * data and a nested "gp" map. The "gp" map is filled from the constructor's referrer details,
 * previously stored referrer and retInfo. The advertising id comes from a static cache when that
 * is non-empty; otherwise it comes from AdvertisingIdClient, which also refills the cache.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;

public final class ReferrerReporter implements Runnable {
    public final String retInfo;
    /**
     * Added to the gp map as prevReferrer only when non-null.
     */
    public final String previousReferrer;
    /**
     * May be null; in that case the gp map gets no installReferrer, timestamp or instant entries.
     */
    public final ReferrerDetails referrerDetails;

    public ReferrerReporter(final ReferrerDetails referrerDetails, final String storedRef, final String retInfo) {
        this.referrerDetails = referrerDetails;
        this.previousReferrer = storedRef;
        this.retInfo = retInfo;
    }

    @Override
    public void run() {
        // The attribution data is collected only once
        if (!SharedPrefsManager.INSTANCE.castSp("PrefCommon").getBoolean("fun-service-gpattr-save", false)) {
            // The cast assumes the stored context is the Application, and checkNotNull throws if
            // it was never set.
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            final Application application = (Application) context;
            final HashMap attribution = new HashMap<>();
            final String cachedId = QueryHandler.UrlQueryParser.cachedAdvertisingId;
            String gaid;
            // An empty cached id is treated like a missing one and triggers a fresh lookup.
            if (cachedId != null && cachedId.length() != 0) {
                gaid = QueryHandler.UrlQueryParser.cachedAdvertisingId;
            } else {
                gaid = null;
                try {
                    // getAdvertisingIdInfo blocks and throws when called on the main thread. Any
                    // such failure lands in the catch below and leaves gaid null.
                    final AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
                    if (advertisingIdInfo != null) {
                        String id = advertisingIdInfo.getId();
                        if (id != null) {
                            QueryHandler.UrlQueryParser.cachedAdvertisingId = id;
                            gaid = id;
                        }
                    }
                } catch (final Throwable t) {
                    // The stack trace is printed only in debuggable builds. Either way gaid stays
                    // null.
                    if (AppContextHolder.isDebuggable()) {
                        t.printStackTrace();
                    }
                    t.getMessage();
                }
            }
            // A missing id becomes the literal "unknown", so the gaid key is always present.
            attribution.put("gaid", (gaid == null) ? "unknown" : gaid);
            attribution.put("thirdpary", "gp");
            UserSourceManager userSource = UserSourceManager.INSTANCE;
            String buyUserSource = userSource.getSource();
            attribution.put("buyuserSource", buyUserSource == null ? "" : buyUserSource);
            // Stores a Boolean derived from the current source type, next to the raw source, which
            // becomes an empty string when null.
            attribution.put("isBuyuser", userSource.isValidType(userSource.getSourceType()));
            final HashMap gpInfo = new HashMap<>();
            ReferrerDetails installReferrerDetails = this.referrerDetails;
            if (installReferrerDetails != null) {
                // Only present when referrer details were supplied; missing longs and booleans
                // come back as 0 and false from the details.
                String installReferrer = installReferrerDetails.getInstallReferrer();
                gpInfo.put("installReferrer", installReferrer != null ? installReferrer : "");
                gpInfo.put("installBeginTimestampSeconds", installReferrerDetails.getInstallBeginTimestampSeconds());
                gpInfo.put("googlePlayInstantParam", installReferrerDetails.getGooglePlayInstantParam());
                gpInfo.put("referrerClickTimestampSeconds", installReferrerDetails.getReferrerClickTimestampSeconds());
            }
            String storedRef = this.previousReferrer;
            if (storedRef != null) {
                gpInfo.put("prevReferrer", storedRef);
            }
            // Put even when null, unlike prevReferrer.
            gpInfo.put("retInfo", this.retInfo);
            attribution.put("gp", gpInfo);
            final SharedPreferences.Editor edit = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
            Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
            // apply writes asynchronously. Later runs that see the flag set skip the whole block.
            edit.putBoolean("fun-service-gpattr-save", true).apply();
        }
    }
}
