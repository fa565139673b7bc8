/*
 * Handles Install Referrer client callbacks for a ReferrerSession. When setup finishes, it logs
 * the response state and reads referrer details if the client is ready. It records the install day
 * once and stores the referrer string in preferences. It then lets the session listener consume
 * the parsed query, logging how the listener's status changed. Finally it logs the query with long
 * values masked, posts a ReferrerReporter task and ends the connection.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Pair;

public final class InstallReferrerStateListener implements com.android.installreferrer.api.InstallReferrerStateListener {
    public final ReferrerSession owner;

    public InstallReferrerStateListener(ReferrerSession session) {
        this.owner = session;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        disconnect();
    }

    /**
     * Ends the client connection and reports any throwable. It then clears session.client so later
     * calls find no client. It runs on service disconnect and at the end of setup handling.
     */
    public final void disconnect() {
        ReferrerSession session = this.owner;
        try {
            InstallReferrerClient client = session.client;
            if (client != null) {
                client.endConnection();
            }
        } catch (Throwable t) {
            CrashReporter.report(t);
        }
        session.client = null;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        ReferrerSession session = this.owner;
        // state starts as the raw code, for example "1". If reading details throws, ":" plus the
        // exception message is appended.
        String state = String.valueOf(responseCode);
        // Codes 0, 1 and 2 are the client's OK, SERVICE_UNAVAILABLE and FEATURE_NOT_SUPPORTED
        // results. Any other code is logged as unknown.
        switch (responseCode) {
            case 0:
                AnalyticsLogger.logEvent("asinstallref", "state", "ok");
                break;
            case 1:
                AnalyticsLogger.logEvent("asinstallref", "state", "unavailable");
                break;
            case 2:
                AnalyticsLogger.logEvent("asinstallref", "state", "not_supported");
                break;
            default:
                AnalyticsLogger.logEvent("asinstallref", "state", "unknown");
        }

        ReferrerDetails details;
        try {
            InstallReferrerClient client = session.client;
            // Details are read only from a ready client. Otherwise they stay null, but the
            // reporter task still runs.
            if (client != null && client.isReady()) {
                InstallReferrerClient readyClient = session.client;
                if (readyClient != null) {
                    details = readyClient.getInstallReferrer();
                } else {
                    details = null;
                }
            } else {
                details = null;
            }
        } catch (Throwable t) {
            CrashReporter.report(t);
            state = state + ":" + t.getMessage();
            details = null;
        }

        SharedPrefsManager prefsManager = SharedPrefsManager.INSTANCE;
        // This is read before the new referrer is stored below, so the reporter receives the
        // previously recorded value, or null the first time.
        String recordReferrer = SharedPrefsManager.INSTANCE.castSp("PrefCommon")
                .getString("IRP_ALREADY_RECORD_REFERRER", null);
        if (details != null) {
            long rct = details.getReferrerClickTimestampSeconds();
            // The install-begin seconds are turned into milliseconds for Date. The resulting day
            // is logged once, guarded by a preference flag, and format errors are ignored.
            long ibt = 1000 * details.getInstallBeginTimestampSeconds();

            try {
                String time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ibt));
                if (!SharedPrefsManager.INSTANCE.castSp("PrefCommon").getBoolean("IRP_ALREADY_RECORD_TIME", false)) {
                    AnalyticsLogger.logEvent("asinstalltime", "time", time);
                    SharedPreferences.Editor editor = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                    editor.putBoolean("IRP_ALREADY_RECORD_TIME", true).apply();
                }
            } catch (Exception e) {
            }

            String ir = details.getInstallReferrer();
            if (!TextUtils.isEmpty(ir)) {
                SharedPreferences preferences = SharedPrefsManager.INSTANCE.castSp("PrefCommon");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("IRP_ALREADY_RECORD_REFERRER", ir).apply();
                AppContextHolder.isDebuggable();
                HashMap query = QueryHandler.UrlQueryParser.parseQuery(ir);
                QueryHandler.Listener listener = session.listener;
                if (listener != null) {
                    String[] diffParams = new String[4];
                    diffParams[0] = "diff";
                    // Status is sampled before and after onResult. A change from 0 to non-zero, or
                    // the reverse, also fires its own event; for example, 0 then 3 logs difftype
                    // 0=3 under asotob.
                    Pair<Integer, String> statusBefore = listener.getStatus();
                    int before = ((Number) statusBefore.getFirst()).intValue();
                    String beforeText = statusBefore.getSecond();
                    listener.onResult(ir, query);
                    Pair<Integer, String> statusAfter = listener.getStatus();
                    String afterText = statusAfter.getSecond();
                    int after = ((Number) statusAfter.getFirst()).intValue();
                    diffParams[1] = beforeText + "=" + afterText;
                    diffParams[2] = "difftype";
                    diffParams[3] = before + "=" + after;
                    AnalyticsLogger.logEvent("asinstallref_diff", diffParams);
                    if (before == 0 && after != 0) {
                        AnalyticsLogger.logEvent("asotob", "diff", beforeText + "=" + afterText, "difftype",
                                before + "=" + after);
                    } else if (before != 0 && after == 0) {
                        AnalyticsLogger.logEvent("asbtoo", "diff", beforeText + "=" + afterText, "difftype",
                                before + "=" + after);
                    }
                }

                try {
                    Iterable<Map.Entry> entries = query.entrySet();
                    // collectionSizeOrDefault sizes the list from the entry set, and joinToString
                    // with limit -1 joins every pair with an ampersand.
                    ArrayList<String> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (Map.Entry entry : entries) {
                        // Long values are masked before logging
                        String value = ((String) entry.getValue()).length() > 20 ? "XXX" : (String) entry.getValue();
                        // A value over 20 characters, such as a 25-character id, logs as id=XXX. A
                        // non-String value throws, and the catch then skips the whole event.
                        pairs.add(entry.getKey() + "=" + value);
                    }
                    AnalyticsLogger.logEvent("asinstallref", "referrer",
                            CollectionsKt.joinToString(pairs, "&", "", "", -1, "...", null));
                } catch (Exception e) {
                }
            }
        }

        ReferrerReporter task = new ReferrerReporter(details, recordReferrer, state);
        // The task carries the possibly null details, the previously recorded referrer and the
        // state text.
        EventBus.dispatch(new DelayedTask(0L, 2, task));
        this.disconnect();
    }
}
