/*
 * Reacts to a push signal by walking the cached parsed bundles and acting on each enabled one
 * according to its "type" value. An "update" bundle is read field by field and written to the
 * update preferences through one editor. AppUpdateManager then reloads its info, and the handler
 * decides whether to show the update dialog now. Any other non-empty type is rebroadcast locally
 * as an intent whose action ends in that type, carrying the bundle's extras. Bundles are handled
 * in order, so when several update bundles arrive, the later ones overwrite the stored values of
 * the earlier ones.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.absbase.ui.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public final class UpdatePushHandler implements SourceReporter.Listener {

    /**
     * Single shared listener that keeps no fields, so all state lives in the cache and the
     * preferences.
     */
    public static final UpdatePushHandler instance = new UpdatePushHandler();

    @Override
    public final void onPushReceived() {
        CachedConfig cachedRules = SourceReporter.cache.load(13, JsonBundleParser.class);
        Iterable bundles;
        if (cachedRules != null) {
            bundles = cachedRules.rules;
        } else {
            bundles = null;
        }
        // A missing cache entry or a null rule list means there is nothing to do.
        if (bundles != null) {
            for (JsonBundleParser.ParsedBundleResult parsedResult : (Iterable<JsonBundleParser.ParsedBundleResult>) bundles) {
                PushMessage.BundleReader bundle = parsedResult.bundle;
                // Disabled entries and entries without a bundle are skipped.
                if (parsedResult.enabled && bundle != null) {
                    int pushCode = PushMessage.code;
                    String type = bundle.getString("type", "");
                    if (!TextUtils.isEmpty(type)) {
                        if (TextUtils.equals(type, "update")) {
                            AppUpdateManager.Companion companion = AppUpdateManager.companion;
                            // Missing keys fall back to defaults: empty strings, version 0, freq
                            // 1, both flags false, and -1 for the show interval.
                            String titleKey = UpdateNotificationConfig.TITLE;
                            String title = bundle.getString(titleKey, "");
                            String bodyKey = UpdateNotificationConfig.BODY;
                            String body = bundle.getString(bodyKey, "");
                            String versionKey = UpdateNotificationConfig.VERSION;
                            int version = bundle.getInt(versionKey, 0);
                            String urlKey = UpdateNotificationConfig.URL;
                            String url = bundle.getString(urlKey, "");
                            String packageNameKey = UpdateNotificationConfig.PACKAGE_NAME;
                            String packageName = bundle.getString(packageNameKey, "");
                            String forciblyKey = UpdateNotificationConfig.FORCIBLY;
                            boolean forcibly = bundle.getBoolean(forciblyKey, false);
                            String silentKey = UpdateNotificationConfig.SILENT;
                            boolean silent = bundle.getBoolean(silentKey, false);
                            String msgIdKey = UpdateNotificationConfig.MSG_ID;
                            String msgId = bundle.getString(msgIdKey, "");
                            String freqKey = UpdateNotificationConfig.FREQ;
                            int freq = bundle.getInt(freqKey, 1);
                            String okTextKey = UpdateNotificationConfig.OK_TEXT;
                            String okText = bundle.getString(okTextKey, "");
                            String cancelTextKey = UpdateNotificationConfig.CANCEL_TEXT;
                            String cancelText = bundle.getString(cancelTextKey, "");
                            String showIntervalKey = UpdateNotificationConfig.SHOW_INTERVAL;
                            int showIntervalMinutes = bundle.getInt(showIntervalKey, -1);
                            long showIntervalMs;
                            // The interval arrives in minutes and is stored in milliseconds. The
                            // 60000L literal makes the product a long, so 30 becomes 1,800,000 and
                            // large values do not overflow int. The -1 sentinel is kept as -1L so
                            // later code can substitute its default.
                            if (showIntervalMinutes != -1) {
                                showIntervalMs = showIntervalMinutes * 60000L;
                            } else {
                                showIntervalMs = -1L;
                            }
                            // Stays empty unless the scene value yields at least one number.
                            List scenes = new ArrayList<>();
                            String sceneKey = UpdateNotificationConfig.SCENE;
                            String sceneValue = bundle.getString(sceneKey, "");
                            if (!TextUtils.isEmpty(sceneValue)) {
                                // trim leading and trailing whitespace
                                int end = sceneValue.length() - 1;
                                int start = 0;
                                boolean startFound = false;
                                // Every char at or below ' ' (code 32) counts as whitespace, as in
                                // String.trim(). For "  0, 1 ", start stops at '0' and end at '1',
                                // giving "0, 1". An all-blank value leaves start past end and
                                // yields an empty string.
                                while (start <= end) {
                                    boolean whitespace = Intrinsics.compare(sceneValue.charAt(!startFound ? start : end), 32) <= 0;
                                    if (!startFound) {
                                        if (!whitespace) {
                                            startFound = true;
                                            continue;
                                        }
                                        start++;
                                    } else {
                                        if (!whitespace) {
                                            break;
                                        }
                                        end--;
                                    }
                                }
                                String trimmed = sceneValue.subSequence(start, end + 1).toString();
                                // Splitting with limit 0 keeps trailing empty parts, so "0, 1,"
                                // gives ["0", "1", ""], which the next block removes.
                                List<String> parts = new Regex("\\s*,\\s*").split(trimmed, 0);
                                List nonEmptyParts;
                                // Scans backward for the last non-empty part and keeps everything
                                // up to it. After previous() returns index i, nextIndex() is i,
                                // hence take(i + 1). For ["0", "1", ""] it stops at "1" (i = 1)
                                // and keeps two parts; if every part is empty, the result is the
                                // empty list.
                                dropTrailingEmpty: {
                                    if (!parts.isEmpty()) {
                                        ListIterator<String> iterator = parts.listIterator(parts.size());
                                        while (iterator.hasPrevious()) {
                                            if (iterator.previous().length() != 0) {
                                                nonEmptyParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                                                break dropTrailingEmpty;
                                            }
                                        }
                                    }
                                    nonEmptyParts = EmptyList.INSTANCE;
                                }
                                String[] values = (String[]) ((Collection) nonEmptyParts).toArray(new String[0]);
                                ArrayList sceneIds = new ArrayList<>();
                                // Empty parts left in the middle, as in "0,,1", also fail parsing
                                // and are dropped along with the non-numbers.
                                for (String value : values) {
                                    try {
                                        sceneIds.add(Integer.valueOf(Integer.parseInt(value)));
                                    } catch (Exception e) {
                                        // entries that are not numbers are skipped
                                    }
                                }
                                scenes = sceneIds;
                            }
                            // Bit 2 is always set; scene 0 adds 2 again and scene 1 adds 4, while
                            // other ids are ignored, so the mask is only ever 2 or 6. E.g. "1" or
                            // "0, 1" gives 6, and "", "0" or "7" gives 2.
                            int sceneMask;
                            if (scenes.size() == 0) {
                                sceneMask = 2;
                            } else {
                                sceneMask = 2;
                                for (Number number : (List<Number>) scenes) {
                                    int scene = number.intValue();
                                    int sceneBit;
                                    if (scene != 0) {
                                        if (scene != 1) {
                                            continue;
                                        }
                                        sceneBit = 4;
                                    } else {
                                        sceneBit = 2;
                                    }
                                    sceneMask |= sceneBit;
                                }
                            }
                            AppUpdateManager.Companion managerCompanion = AppUpdateManager.companion;
                            // Each value is written under the key toPrefKey() derives from its
                            // bundle key, keeping the bundle and stored keys paired. The scene
                            // entry stores the mask, not the raw list.
                            PrefsStore store = AppUpdateManager.Companion.prefs();
                            PrefsStore.Editor prefsEditor = new PrefsStore.Editor(store);
                            String forciblyPrefKey = UpdateNotificationConfig.Companion.toPrefKey(forciblyKey);
                            SharedPreferences.Editor editor = prefsEditor.editor;
                            editor.putBoolean(forciblyPrefKey, forcibly);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(packageNameKey), packageName);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(bodyKey), body);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(titleKey), title);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(urlKey), url);
                            String versionPrefKey = UpdateNotificationConfig.Companion.toPrefKey(versionKey);
                            editor.putInt(versionPrefKey, version);
                            String freqPrefKey = UpdateNotificationConfig.Companion.toPrefKey(freqKey);
                            editor.putInt(freqPrefKey, freq);
                            String silentPrefKey = UpdateNotificationConfig.Companion.toPrefKey(silentKey);
                            editor.putBoolean(silentPrefKey, silent);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(msgIdKey), msgId);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(okTextKey), okText);
                            prefsEditor.putString(UpdateNotificationConfig.Companion.toPrefKey(cancelTextKey), cancelText);
                            String scenePrefKey = UpdateNotificationConfig.Companion.toPrefKey(sceneKey);
                            editor.putInt(scenePrefKey, sceneMask);
                            String showIntervalPrefKey = UpdateNotificationConfig.Companion.toPrefKey(showIntervalKey);
                            editor.putLong(showIntervalPrefKey, showIntervalMs);
                            // The edits are applied before loadUpdateInfo() runs;
                            // SharedPreferences.apply() updates the in-memory values at once and
                            // writes them to disk in the background.
                            editor.apply();
                            companion.getInstance().loadUpdateInfo();
                            AppUpdateManager manager = managerCompanion.getInstance();
                            Context context = AppContextHolder.appContext;
                            UpdateNotificationConfig updateInfo = manager.updateInfo;
                            // The dialog is considered only when the app's version code is below
                            // updateInfo.frequency. A forced update then skips the priority check,
                            // while a non-forced one needs priority above 0 or the loop moves on
                            // to the next bundle.
                            if (AppContextHolder.getVersionCode() < updateInfo.frequency) {
                                UpdateNotificationConfig currentInfo = manager.updateInfo;
                                if (!currentInfo.forcibly) {
                                    UpdateNotificationConfig priorityInfo = manager.updateInfo;
                                    if (priorityInfo.priority <= 0) {
                                        continue;
                                    }
                                }
                                boolean shouldShow;
                                decide: {
                                    // With no pending names, the info's version field must have
                                    // bit 4 set, otherwise bit 2; these are the same bit values
                                    // the scene mask uses for scenes 1 and 0. A missing bit means
                                    // no dialog.
                                    if (BaseApplication.pendingNames.size() == 0) {
                                        UpdateNotificationConfig sceneInfo = manager.updateInfo;
                                        if (4 != (sceneInfo.version & 4)) {
                                            shouldShow = false;
                                            break decide;
                                        }
                                    } else {
                                        UpdateNotificationConfig sceneInfo = manager.updateInfo;
                                        if (2 != (sceneInfo.version & 2)) {
                                            shouldShow = false;
                                            break decide;
                                        }
                                    }
                                    // The default 0 when nothing is saved makes the elapsed time
                                    // huge, so the interval check passes.
                                    long lastShowTime = AppUpdateManager.Companion.prefs().preferences.getLong("lastShowUpdateTime", 0L);
                                    UpdateNotificationConfig intervalInfo = manager.updateInfo;
                                    long showInterval;
                                    if (intervalInfo != null && intervalInfo.showInterval == -1L) {
                                        showInterval = AppUpdateManager.CHECK_INTERVAL_MS;
                                    } else {
                                        showInterval = intervalInfo.showInterval;
                                    }
                                    // Shows only once the interval has fully elapsed. With
                                    // 1,800,000 ms and a last show 1,000,000 ms ago, 1,000,000 <
                                    // 1,800,000 blocks it; at exactly 1,800,000 it shows.
                                    shouldShow = !(System.currentTimeMillis() - lastShowTime < showInterval);
                                }
                                // Even when due, the dialog is skipped without a network
                                // connection; it is shown with the application context.
                                if (shouldShow && NetworkUtils.isNetworkConnected()) {
                                    manager.showUpdateDialog(context);
                                }
                            }
                        } else {
                            Context context = AppContextHolder.appContext;
                            LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
                            // The type becomes the action suffix, e.g. "promo" gives
                            // broadcast_action_push_message_type_promo. The whole underlying
                            // Bundle is attached as extras for receivers registered for that
                            // action.
                            Intent intent = new Intent("broadcast_action_push_message_type_".concat(type));
                            intent.putExtras(bundle.bundle);
                            broadcaster.sendBroadcast(intent);
                        }
                    } else {
                        bundle.getString("title", "");
                        bundle.getString("body", "");
                        bundle.getString("style", "");
                    }
                }
            }
        }
    }
}
