/*
 * Decides whether one in-app ad placement may load now and records the outcomes that later
 * decisions read. refresh pulls the slot's rule config from SourceReporter, assigns a persisted
 * A/B bucket, and restores the request time, show time, daily show count and window start from the
 * "inappad" preferences. loadAdImpl2 runs the performTriggerAttempt gates unless forced, then
 * calls a loader passed in by the caller with a wrapping listener. That listener's callbacks
 * update and persist the same state before forwarding. Until refresh has found a config, every
 * unforced load stops at the first gate.
 */
package com.obmeren.pdf.ad;

import unnamed.DateFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdAdapter;
import unnamed.AdListener;
import unnamed.CacheManager;
import unnamed.AnalyticsLogger;
import unnamed.ModuleHost;
import unnamed.PrefsHelper;
import unnamed.RemoteConfig2;
import unnamed.ResultPair;
import unnamed.SharedPrefsManager;
import unnamed.SourceReporter;
import unnamed.SpreadBuilder;
import unnamed.TaggedItemBase;
import unnamed.TimeUtils;
import unnamed.UserSourceManager;

public class BaseStrategyAd implements SourceReporter.Refresher {
    public final int slotIndex;
    public final String defaultAdId;
    public final String placement;
    /**
     * Starts as defaultAdId and is replaced by the config's unitId on each successful refresh; an
     * empty or null value blocks loading.
     */
    public String adId;
    /**
     * After refresh this holds the first-install time, so the delay gate counts from first launch;
     * -1 skips that gate.
     */
    public long lastFetchTime;
    public long lastRequestTime;
    public boolean lastLoadFailed;
    public long lastShowTime;
    /**
     * Start of the current daily counting window; showCount counts shows inside it and feeds the
     * max-count gate.
     */
    public long windowStartTime;
    public int showCount;

    /**
     * Id returned by the last loader call, used to find the cached ad that isShowing and the
     * "showing" gate check.
     */
    public String loadedAdId;
    public AdConfigParser.AdConfig config;

    public BaseStrategyAd(String placement, int slotIndex, String defaultAdId) {
        this.placement = placement;
        this.slotIndex = slotIndex;
        this.defaultAdId = defaultAdId;
        this.adId = defaultAdId;
        this.lastFetchTime = -1;
        this.lastRequestTime = -1;
        this.lastShowTime = -1;
        this.windowStartTime = -1;
        // When ads are disabled the slot is neither registered nor refreshed, so config stays null
        // and unforced loads fail with "no config".
        if (PrefsHelper.isAdsEnabled()) {
            SourceReporter.INSTANCE.register(slotIndex, this);
            refresh();
        }
    }

    public static void loadAd(TaggedItemBase taggedItemBase) {
        // Hands the item a function object built around loadAdImpl, with no listener and no
        // forcing, so the item runs the normal gated load.
        Function1 function = new LoadAdTagFunction3(1, taggedItemBase, BaseStrategyAd.class, "loadAdImpl",
                "loadAdImpl(Lcom/rice/balls/ad/AdListener;)Ljava/lang/String;", 0);
        taggedItemBase.loadAdImpl2(null, false, function);
    }

    @Override
    public final void refresh() {
        SourceReporter sourceReporter = SourceReporter.INSTANCE;
        int slot = slotIndex;
        AdConfigParser.AdConfig cfg = (AdConfigParser.AdConfig) sourceReporter.getRuleConfig(slot, AdConfigParser.class);
        // With no rule for this slot, the earlier config and all timing fields stay as they were.
        if (cfg == null) return;
        this.config = cfg;
        int percentage = cfg.abPercent;
        // An abPercent of -1 turns bucketing off and writes nothing.
        if (percentage != -1) {
            String key = "sp_k_a_c_ab_" + slot;
            SharedPrefsManager sharedPrefsManager = SharedPrefsManager.INSTANCE;
            SharedPreferences preferences = SharedPrefsManager.INSTANCE.castSp("PrefCommon");

            int hit = -1;
            Intrinsics.checkNotNullParameter(key, "key");
            int stored = preferences.getInt(key, hit);
            // Assign the A/B group once; values offset by 10000 mark the sampled group
            if (stored == -1 || (stored - 10000 != percentage) && stored != percentage) {
                // Example: abPercent 30 with nothing stored draws nextInt(100) in 0..99; a draw of
                // 12 stores 10030, a draw of 45 stores 30. A later change to 50 matches neither 30
                // nor 10030, so the slot is drawn again. Percentages outside 1..100 never hit and
                // are stored unchanged.
                if (percentage > 0 && percentage <= 100 && new Random().nextInt(100) < percentage) hit = 1;

                if (hit == 1) percentage += 10000;
                SharedPreferences.Editor editor = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
                editor.putInt(key, percentage).apply();
            }
        }

        String s = cfg.unitId;
        adId = s == null ? defaultAdId : s;
        // The first-load delay is measured from the app's first launch, not from when the config
        // arrived.
        lastFetchTime = TimeUtils.firstInstallTime;
        SharedPrefsManager.SpProxy sp = SharedPrefsManager.INSTANCE.castSp("inappad");
        String p = placement;
        // Each read falls back to the current field, so a placement with nothing stored keeps -1
        // times and the show count it already had.
        lastRequestTime = sp.getLong("spk_prt_dkkd" + p, lastRequestTime);
        lastShowTime = sp.getLong("spk_pst_fkef" + p, lastShowTime);
        showCount = sp.getInt("spk_mcid_dkfe" + p, showCount);
        windowStartTime = sp.getLong("spk_fitid_ddf" + p, windowStartTime);
        long l = System.currentTimeMillis();
        // Start a new counting window and reset the show count once the day has changed
        if (!DateFormatter.isSameDay(l, windowStartTime)) {
            // Only the window and show count reset on a new day; the last show and request times
            // carry over, so the show interval still applies across midnight.
            windowStartTime = l;
            sp.putLong("spk_fitid_ddf" + p, l);
            showCount = 0;
            sp.putInt("spk_mcid_dkfe" + p, 0);
        }
    }

    /**
     * True while the cache holds a resource under loadedAdId; loadAdImpl2 then returns that id
     * instead of loading again.
     */
    public boolean isShowing() {
        CacheManager cacheManager = CacheManager.INSTANCE;
        return CacheManager.INSTANCE.hasResource(loadedAdId);
    }


    /**
     * Gates run in a fixed order and the first one that fails returns FALSE with a reason that
     * loadAdImpl2 logs as "triggerfail". The order is config, ads enabled, rule switch, remote
     * switch, unit id, delay, update interval, request back-off, show interval, max count and
     * showing. The no-argument pair is returned only when every gate passes.
     */
    private static ResultPair performTriggerAttempt(BaseStrategyAd self) {
        AdConfigParser.AdConfig cfg = self.config;
        if (cfg == null) {
            return new ResultPair(Boolean.FALSE, "no config");
        } else {
            if (PrefsHelper.isAdsEnabled()) {
                if (cfg.adSwitch == 1) {
                    if (RemoteConfig2.Loader.load().adSwitch) {
                        String adId = self.adId;
                        if (adId == null || adId.length() == 0) {
                            return new ResultPair(Boolean.FALSE, "unit id is null");
                        } else {
                            long currentTime = System.currentTimeMillis();
                            long interval;
                            // The delay counts from lastFetchTime (the first install). A
                            // delayMinutes of -1 means 14,400,000 ms (4 hours); 30 means 30 ×
                            // 60,000 = 1,800,000 ms.
                            if (self.lastFetchTime == -1 || (currentTime - self.lastFetchTime >= ((interval = cfg.delayMinutes) == -1 ? 14400000L : interval * 60000L))) {
                                // Loading is blocked for a while after TimeUtils.updateTime. The
                                // default is 7,200,000 ms (2 hours); an updateIntervalMinutes of
                                // 10 means 600,000 ms.
                                if (currentTime - TimeUtils.updateTime < ((interval = cfg.updateIntervalMinutes) == -1 ? 7200000L : interval * 60000L)) {
                                    return new ResultPair(Boolean.FALSE, "update interval");
                                } else {
                                    // The 180,000 ms (3-minute) back-off applies only after a
                                    // failed load. A failure followed by a retry 60 s later is
                                    // blocked; a retry 200 s later passes.
                                    if (self.lastLoadFailed && self.lastRequestTime != -1 && currentTime - self.lastRequestTime < 180000L) {
                                        return new ResultPair(Boolean.FALSE, "request interval");
                                    } else if (self.lastShowTime != -1 && currentTime - self.lastShowTime < cfg.showIntervalMinutes * 60000L) {
                                        return new ResultPair(Boolean.FALSE, "show interval");
                                    } else if (cfg.maxCount <= self.showCount) {
                                        return new ResultPair(Boolean.FALSE, "max count");
                                    } else {
                                        CacheManager cacheManager = CacheManager.INSTANCE;
                                        String adUnitId = self.loadedAdId;

                                        boolean emptyId = adUnitId == null || adUnitId.length() == 0;
                                        AdAdapter adapter;
                                        // A cached adapter under loadedAdId whose state is 4
                                        // blocks a new load; a missing id or missing adapter lets
                                        // it through.
                                        if (!emptyId && (adapter = cacheManager.getResource(adUnitId)) != null && adapter.state == 4) {
                                            return new ResultPair(Boolean.FALSE, "showing");
                                        } else {
                                            return new ResultPair();
                                        }
                                    }
                                }
                            } else {
                                return new ResultPair(Boolean.FALSE, "delay");
                            }
                        }
                    } else {
                        return new ResultPair(Boolean.FALSE, "firebase no switch");
                    }
                } else {
                    return new ResultPair(Boolean.FALSE, "no switch");
                }
            } else {
                return new ResultPair(Boolean.FALSE, "no needad");
            }
        }
    }

    /**
     * With force set, every gate is skipped; the "already cached" check still applies. The return
     * value is always the id of the ad this placement currently holds or has just asked for.
     */
    public String loadAdImpl2(AdListener listener, boolean force, Function1<? super AdListener, String> loader) {
        if (isShowing()) return loadedAdId;
        if (!force) {
            ResultPair result = BaseStrategyAd.performTriggerAttempt(BaseStrategyAd.this);
            if (!((Boolean) result.first)) {
                Object reason = "unknown";
                // A reason that is not a String is logged as "unknown".
                if (result.second instanceof String) reason = result.second;
                ((BaseStrategyAd) this).logEvent("triggerfail", (String) reason);
                return loadedAdId;
            }
        }
        // The loader's return becomes loadedAdId at once. The callbacks below may fire later and
        // change the timing fields that the next gate check reads.
        return this.loadedAdId = loader.invoke(new AdListener() {
            @Override
            public final void onAdClick(ModuleHost obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                logEvent("action", "_click");
                if (listener != null) listener.onAdClick(obj);
            }

            @Override
            public final void onAdLoaded(ModuleHost obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                // Clearing the failure flag turns off the 3-minute request back-off for the next
                // attempt.
                lastLoadFailed = false;
                logEvent("action", "_fill");
                if (listener != null) listener.onAdLoaded(obj);
            }

            @Override
            public final void onAdFailed(String err) {
                Intrinsics.checkNotNullParameter(err, "err");
                // Setting the flag turns on the request back-off, measured from the
                // lastRequestTime recorded in onAdRequest.
                lastLoadFailed = true;
                logEvent("action", "_falid", "aderror", err);
                if (listener != null) listener.onAdFailed(err);
            }

            @Override
            public final void onAdRequest() {
                logEvent("action", "_request");
                lastRequestTime = System.currentTimeMillis();
                // Stored under the same key that refresh reads back, so the back-off holds across
                // restarts.
                SharedPrefsManager.INSTANCE.castSp("inappad").putLong("spk_prt_dkkd" + placement, lastRequestTime);
                if (listener != null) listener.onAdRequest();
            }

            @Override
            public final void onAdMessage(ModuleHost ad, String message, int provider) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                if (listener != null) listener.onAdMessage(ad, message, provider);
            }

            @Override
            public final void onAdClosed(ModuleHost obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                if (listener != null) listener.onAdClosed(obj);
            }

            @Override
            public final void onAdShow(ModuleHost obj) {
                Intrinsics.checkNotNullParameter(obj, "obj");
                logEvent("action", "_show");
                SharedPrefsManager.SpProxy sp = SharedPrefsManager.INSTANCE.castSp("inappad");
                lastShowTime = System.currentTimeMillis();
                String p = placement;
                sp.putLong("spk_pst_fkef" + p, lastShowTime);
                // The count is persisted straight away, so the max-count gate sees it even after
                // the process restarts within the same day.
                showCount++;
                sp.putInt("spk_mcid_dkfe" + p, showCount);
                if (listener != null) listener.onAdShow(obj);
            }
        });
    }

    /**
     * Sends the category, then placement joined to the action, then any extras. Example: placement
     * "home", category "action", action "_falid" and extras "aderror" and err give ["action",
     * "home__falid", "aderror", err], tracked under "inappad".
     */
    public final void logEvent(String category, String action, String... extra) {
        String p = UserSourceManager.INSTANCE.getSource();
        SpreadBuilder builder = new SpreadBuilder(3);
        ArrayList list = builder.list;
        list.add(category);
        list.add(placement + "_" + action);
        builder.spread(extra);
        AnalyticsLogger.track("inappad", (String[]) list.toArray(new String[list.size()]));
    }

    public String loadAdImpl(AdListener listener) {
        return "";
    }
}
