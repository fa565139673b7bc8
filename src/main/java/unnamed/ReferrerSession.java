/*
 * Classifies install referrer parameters into a numeric source and a keyword, and starts a
 * connection to the Play install referrer service. handle returns (-1, unknown) when nothing
 * matches, 0 for organic Play installs, 2 for AdWords-style clicks and 99 for other attributed
 * sources. initialize stores the listener and client before connecting, and sends any construction
 * or connection failure to the crash reporter instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.HashMap;

import kotlin.Pair;

public final class ReferrerSession implements QueryHandler {
    private static final String[] TYPE_NAMES = {"advertising_id", "google_aid", "idfa", "clickid", "click_id",
            "mat_click_id", "mat_tracking_id", "adsplayload", "utm_term", "pid", "utm_campaign", "channel",
            "pcampaignid"};
    private static final String[] SOURCE = {"media_source", "utm_medium", "agency"};

    public InstallReferrerClient client;
    public Listener listener;

    @Override
    public final Pair handle(final String deepLink, final HashMap referrers, final Pair response) {
        int source = -1;
        String keyword = "unknown";
        if (!referrers.isEmpty()) {
            final String utmSource = (String) referrers.get("utm_source");
            // Checked in priority order: utm_source first, then campaignid or a gclid key, then
            // any known tracking key, then the first non-empty source field.
            if (TextUtils.isEmpty(utmSource)) {
                if (!TextUtils.isEmpty((String) referrers.get("campaignid")) || referrers.containsKey("gclid")) {
                    keyword = "adwords_cid";
                    source = 2;
                } else {
                    boolean found = false;
                    for (final String entry : TYPE_NAMES) {
                        // Because the assignment sits inside the condition, found ends true only
                        // when the loop breaks on a match.
                        if (found = referrers.containsKey(entry))
                            break;
                    }
                    if (found) {
                        keyword = "unknownbu";
                        source = 99;
                    } else {
                        // Here the keyword is the field's own value; for example, media_source=fb
                        // yields (99, fb). If all three fields are empty, the result stays (-1,
                        // unknown).
                        for (final String entry : SOURCE) {
                            final String sourceValue = (String) referrers.get(entry);
                            if (!TextUtils.isEmpty(sourceValue)) {
                                keyword = sourceValue;
                                source = 99;
                                break;
                            }
                        }
                    }
                }
            } else {
                keyword = utmSource;
                final String medium = (String) referrers.get("utm_medium");
                // Only utm_source=google-play together with utm_medium=organic counts as organic
                // (0). For example, google-play with medium cpc gives 99.
                if (TextUtils.equals("google-play", keyword) && TextUtils.equals(medium, "organic")) {
                    source = 0;
                } else {
                    source = 99;
                }
            }
        }
        return new Pair<>(source, keyword);
    }

    public final void initialize(final Context context, final Listener listener) {
        this.listener = listener;
        try {
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            // client is set before connecting, so it stays set if startConnection throws. It
            // stays null only if construction fails.
            this.client = client;
            client.startConnection(new InstallReferrerStateListener(this));
        } catch (final Throwable error) {
            CrashReporter.report(error);
        }
    }
}
