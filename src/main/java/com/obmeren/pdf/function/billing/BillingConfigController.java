/*
 * Chooses, for one billing config id, which remote rule (a BillingConfig.ConfigData) applies, and
 * caches the style, free-trial flag, SKU index and SKU settings taken from it. The constructor
 * registers the controller with SourceReporter, but only in the main process with the option
 * disabled, and then calls refresh right away. refresh reads the tag saved in preferences, matches
 * it against SourceReporter's rule list, falls back to a hash-based pick, and saves the chosen tag
 * back. Extra replacement SKUs from the rule are added to the shared Billing.skuIds and queried
 * through BillingManager.
 */
package com.obmeren.pdf.function.billing;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.BillingDefaults;
import unnamed.BillingManager;
import unnamed.BillingError;
import unnamed.MarkupTool;
import unnamed.PrefsHelper;
import unnamed.ProcessNameUtil;
import unnamed.RuleStrategy;
import unnamed.SourceReporter;

public final class BillingConfigController implements SourceReporter.Refresher {
    public final BillingDefaults repository;
    public final int configId;
    public final Class<? extends BillingConfig> configClass;
    /**
     * The rule picked by the last refresh that found one. It stays unchanged when a later refresh
     * finds no rule.
     */
    public BillingConfig.ConfigData selectedProduct;
    /**
     * Starts at 3 and is overwritten only by a rule's styleValue or its monthlyStyle.
     */
    public int firstStyle;
    public boolean showFreeTrial;
    public int skuIndex;
    /**
     * Filled with putAll on each refresh, so entries from earlier rules stay unless a later rule
     * reuses the same key.
     */
    public final HashMap<String, BillingConfig.SkuConfig> skuConfigs;

    public BillingConfigController(BillingDefaults repository, int configId, Class<? extends BillingConfig> configClass) {
        this.repository = repository;
        this.configId = configId;
        this.configClass = configClass;
        PrefsHelper.instance.getClass();
        this.showFreeTrial = !PrefsHelper.isOptionEnabled();
        this.firstStyle = 3;
        this.skuConfigs = new HashMap<>();
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        // Only registered controllers are handed to SourceReporter as its refresher for this
        // configId. Elsewhere, the single refresh below is the only one.
        if (ProcessNameUtil.INSTANCE.isMainProcess(context) && !PrefsHelper.isOptionEnabled()) {
            SourceReporter indexURLCache = SourceReporter.INSTANCE;
            indexURLCache.register(configId, this);
        }
        refresh();
    }

    @Override
    public final void refresh() {
        int configId = this.configId;
        String tag;
        lookup: {
            // Config 10 first checks the unsuffixed preference key and uses it when it is
            // non-empty. Otherwise, and for every other id, the key with configId appended is
            // used.
            if (configId == 10) {
                tag = PrefsHelper.getPreferences().getString("cm_bct_dkekfkke", "");
                if (tag == null) {
                    tag = "";
                }
                if (tag.length() > 0) {
                    break lookup;
                }
            }
            String key = "cm_bct_dkekfkke" + configId;
            String savedTag = PrefsHelper.getPreferences().getString(key, "");
            tag = savedTag != null ? savedTag : "";
        }
        RuleStrategy strategy = SourceReporter.INSTANCE.getStrategy(configId, this.configClass);
        ArrayList rules = strategy != null ? strategy.rules : null;
        BillingConfig.ConfigData configData;
        if (rules != null) {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = rules.iterator();
            int index = 0;
            while (true) {
                if (iterator.hasNext()) {
                    int next = index + 1;
                    configData = (BillingConfig.ConfigData) iterator.next();
                    // Records "index:abVersion," for each rule it visits. With versions A and B
                    // and no match, this yields "0:A,1:B,", which is the input the fallback
                    // hashes.
                    builder.append(index + ":" + configData.abVersion + ",");
                    String itemTag = configData.tag;
                    // An empty saved tag never matches, so on a first run the selection always
                    // goes through the hash fallback.
                    if (tag.length() <= 0 || !TextUtils.equals(tag, itemTag)) {
                        index = next;
                        continue;
                    }
                } else {
                    configData = null;
                }
                if (configData == null) {
                    // No entry matches the saved tag: pick one from the collected versions
                    String hash = MarkupTool.Hasher.md5(builder.toString()).hex();
                    Integer parsed;
                    int position;
                    if (hash != null && (parsed = StringsKt.toIntOrNull(hash)) != null) {
                        position = parsed;
                    } else {
                        position = 0;
                    }
                    // getOrNull yields null for a position outside the list, and the return below
                    // then leaves all state as it was.
                    configData = (BillingConfig.ConfigData) CollectionsKt.getOrNull(rules, position);
                }
                break;
            }
        } else {
            configData = null;
        }
        if (configData == null) {
            return;
        }
        this.selectedProduct = configData;
        String selectedTag = configData.tag;
        Intrinsics.checkNotNullParameter(selectedTag, "tag");
        // The chosen tag is saved under the suffixed key, so the next refresh finds the same rule
        // by tag and skips the hash pick.
        PrefsHelper.getPreferences().putString("cm_bct_dkekfkke" + configId, selectedTag);
        int styleValue = configData.styleValue;
        // -1 means the rule sets no style, and firstStyle keeps its value.
        if (styleValue != -1) {
            this.firstStyle = styleValue;
            PrefsHelper.getPreferences().putInt("cm_first_style_wdas" + configId, styleValue);
        }
        MarkupTool monthlyStyle = configData.monthlyStyle;
        // Applied after styleValue, so a numeric monthlyStyle text wins. For example, styleValue 2
        // with text "5" leaves 5 stored.
        if (monthlyStyle != null) {
            String text = monthlyStyle.text();
            Integer style;
            if (text != null) {
                style = StringsKt.toIntOrNull(text);
            } else {
                style = null;
            }
            if (style != null) {
                this.firstStyle = style;
                int styleInt = style;
                PrefsHelper.getPreferences().putInt("cm_first_style_wdas" + configId, styleInt);
            }
        }
        BillingConfig.ConfigData selected = this.selectedProduct;
        MarkupTool yearlyStyle;
        if (selected != null) {
            yearlyStyle = selected.yearlyStyle;
        } else {
            yearlyStyle = null;
        }
        String bannerText;
        Integer bannerStyle;
        // Unlike the values above, this is stored under a key with no configId, so the last
        // controller to refresh decides it.
        if (yearlyStyle != null && (bannerText = yearlyStyle.text()) != null) {
            bannerStyle = StringsKt.toIntOrNull(bannerText);
        } else {
            bannerStyle = null;
        }
        if (bannerStyle != null) {
            int bannerInt = bannerStyle;
            PrefsHelper.getPreferences().putInt("cm_subcript_banner_style", bannerInt);
        }
        // Recomputed on every successful refresh: it is true only when the rule's bannerVip is 1
        // and the option is disabled.
        this.showFreeTrial = configData.bannerVip == 1 && !PrefsHelper.isOptionEnabled();
        int skuIndex = configData.bannerBy;
        if (skuIndex != -1) {
            this.skuIndex = skuIndex;
        }
        HashMap<String, BillingConfig.SkuConfig> skusConfig = configData.skuConfigs;
        this.skuConfigs.putAll(skusConfig);
        Intrinsics.checkNotNullParameter(skusConfig, "skusConfig");
        if (!skusConfig.isEmpty()) {
            ArrayList skusToAdd = new ArrayList<>();
            for (Map.Entry<String, BillingConfig.SkuConfig> entry : skusConfig.entrySet()) {
                String replaceSku = entry.getValue().replaceSku;
                // Only non-empty replaceSku values are added. If there are none, no BillingManager
                // call is made.
                if (replaceSku.length() > 0) {
                    skusToAdd.add(replaceSku);
                }
            }
            if (!skusToAdd.isEmpty()) {
                // Billing.skuIds is shared across controllers, and the whole non-empty set, not
                // just the new ids, is passed to addSkus.
                HashSet skuIds = Billing.skuIds;
                skuIds.addAll(skusToAdd);
                BillingManager billingManager = BillingManager.instance;
                ArrayList validSkus = new ArrayList<>();
                for (Object sku : skuIds) {
                    if (((String) sku).length() > 0) {
                        validSkus.add(sku);
                    }
                }
                BillingManager.addSkus(billingManager, validSkus);
                // After connecting, subscription SKU details are queried with a null callback, and
                // connection errors are ignored.
                BillingManager.connect(new BillingManager.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        BillingManager.querySkus("subs", null);
                    }

                    @Override
                    public void onConnectionError(BillingError error) {
                    }
                });
            }
        }
    }

    /**
     * Returns the selected rule's styleValue, which can be -1, rather than firstStyle. The
     * repository's style is used only when no rule has been selected.
     */
    public final int getDefaultStyle() {
        BillingConfig.ConfigData configData = this.selectedProduct;
        if (configData != null) {
            return configData.styleValue;
        }
        return this.repository.getStyle();
    }
}
