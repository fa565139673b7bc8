/*
 * Turns a JSON array of rule entries into a billing display configuration. parseRule builds a
 * ConfigData seeded from a BillingDefaults, then mergeConfig lets the superclass reduce the array
 * to one JSONObject and overlays each recognised short key onto the fields, keeping the current
 * value when a key is absent. Per-product text under "skus" becomes SkuConfig values stored by
 * product key. The resulting ConfigData is returned to RuleStrategy callers as a RuleConfig.
 */
package com.obmeren.pdf.function.billing;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillingDefaults;
import unnamed.MarkupTool;
import unnamed.RuleStrategy;
import unnamed.UserSourceManager;

public class BillingConfig extends RuleStrategy {

	/**
	 * Mutable holder of the display settings; the constructor sets starting values and mergeConfig
	 * must run after it to apply the JSON values.
	 */
	public static final class ConfigData extends RuleStrategy.RuleConfig {
		public boolean arrowAnim;
		public int bannerBy;
		public String bannerInfo;
		public int bannerVip;
		public boolean bannerTexts;
		public int cardId;
		public int closeAlpha;
		/**
		 * Kept so mergeConfig can fall back to defaults.intervalMinutes when "ssi" is missing.
		 */
		public final BillingDefaults defaults;
		public long intervalMs;
		public int freeNoticeFlag;
		public boolean lightAnim;
		public int pageView;
		public boolean persuadePage;
		public boolean payWall;
		public boolean scaleAnim;
		public int showTimes;
		/**
		 * Keyed by the JSON key under "skus"; merges add or replace entries and never remove any.
		 */
		public final HashMap<String, SkuConfig> skuConfigs;
		public int styleValue;
		public int subStyle;
		public int switchValue;
		public int waitCount;
		public int waitDelay;
		public MarkupTool monthlyStyle;
        public MarkupTool yearlyStyle;
		public ConfigData(BillingDefaults billingDefaults) {
			this.defaults = billingDefaults;
			this.switchValue = billingDefaults.switchValue;
			this.styleValue = billingDefaults.styleValue;
			this.bannerInfo = "";
			this.skuConfigs = new HashMap<>();
			this.bannerBy = billingDefaults.bannerBy;
			// Starts at 50 when the user source type passes isValidType, otherwise at the
			// default's value; a "cba" key in the merged JSON overrides either.
			this.closeAlpha = UserSourceManager.INSTANCE.isValidType(UserSourceManager.INSTANCE.getSourceType()) ? 50 : billingDefaults.closeAlpha;
			this.subStyle = billingDefaults.subStyle;
			this.waitCount = billingDefaults.waitCount;
			this.cardId = billingDefaults.cardId;
			this.waitDelay = 0;
			this.intervalMs = billingDefaults.interval;
			this.freeNoticeFlag = 0;
			this.bannerVip = billingDefaults.vipBanner();
			this.pageView = 0;
			this.persuadePage = false;
			this.payWall = false;
			this.bannerTexts = false;
			this.arrowAnim = billingDefaults.arrowAnim;
			this.lightAnim = false;
			this.scaleAnim = false;
			this.showTimes = 0;
		}

		@Override
		public final JSONObject mergeConfig(JSONArray jSONArray) throws JSONException {
			// The superclass reduces the array to one object; every read below uses that object,
			// and it is returned without changes at the end.
			JSONObject mergeConfig = super.mergeConfig(jSONArray);
			this.switchValue = mergeConfig.optInt("switch", this.switchValue);
			this.styleValue = mergeConfig.optInt("style", this.styleValue);
			// styleAb and bstyleAb use a null default so an absent key leaves the style null
			// rather than parsing; this also clears a style set by an earlier merge.
			String optString = mergeConfig.optString("styleAb", null);
			this.monthlyStyle = optString != null ? MarkupTool.Companion.parse(optString) : null;
			String optString2 = mergeConfig.optString("bstyleAb", null);
			this.yearlyStyle = optString2 != null ? MarkupTool.Companion.parse(optString2) : null;
			String optString3 = mergeConfig.optString("bi", "");
			Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
			// Trimmed, so whitespace-only input yields an empty banner text.
			this.bannerInfo = StringsKt.trim(optString3).toString();
			String optString4 = mergeConfig.optString("bv", "");
			Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
			StringsKt.trim(optString4).toString();
			String optString5 = mergeConfig.optString("desc", "");
			Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
			StringsKt.trim(optString5).toString();
			this.bannerBy = mergeConfig.optInt("bby", this.bannerBy);
			this.closeAlpha = mergeConfig.optInt("cba", this.closeAlpha);
			this.subStyle = mergeConfig.optInt("sss", this.subStyle);
			this.waitCount = mergeConfig.optInt("sswc", this.waitCount);
			this.cardId = mergeConfig.optInt("ssmcid", this.cardId);
			this.waitDelay = mergeConfig.optInt("sswd", this.waitDelay);
			// ssi is given in minutes and stored in milliseconds, e.g. 5 becomes 5 * 60000 =
			// 300000; when absent it falls back to defaults.intervalMinutes, not to the current
			// intervalMs.
			this.intervalMs = mergeConfig.optInt("ssi", this.defaults.intervalMinutes) * 60000L;
			// Unlike the other keys, a missing sfnu resets the flag to 0 instead of keeping the
			// previous value.
			this.freeNoticeFlag = mergeConfig.optInt("sfnu", 0);
			this.bannerVip = mergeConfig.optInt("bvip", this.bannerVip);
			this.pageView = mergeConfig.optInt("spv", this.pageView);
			// Booleans travel as ints: only exactly 1 means true, so 0, 2 or -1 all give false;
			// the current flag, as 0 or 1, is the fallback.
			this.persuadePage = mergeConfig.optInt("srp", this.persuadePage ? 1 : 0) == 1;
			this.payWall = mergeConfig.optInt("spw", this.payWall ? 1 : 0) == 1;
			this.bannerTexts = mergeConfig.optInt("sa", this.bannerTexts ? 1 : 0) == 1;
			this.arrowAnim = mergeConfig.optInt("saa", this.arrowAnim ? 1 : 0) == 1;
			this.lightAnim = mergeConfig.optInt("sla", this.lightAnim ? 1 : 0) == 1;
			this.scaleAnim = mergeConfig.optInt("ssa", this.scaleAnim ? 1 : 0) == 1;
			this.showTimes = mergeConfig.optInt("sts", this.showTimes);
			// Each entry under skus must itself be an object; non-object values are skipped, and
			// for objects every text field defaults to "" and is trimmed.
			JSONObject optJSONObject = mergeConfig.optJSONObject("skus");
			if (optJSONObject != null) {
				Iterator<String> keys = optJSONObject.keys();
				Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
				while (keys.hasNext()) {
					String next = keys.next();
					JSONObject optJSONObject2 = optJSONObject.optJSONObject(next);
					SkuConfig skuConfig = null;
					if (optJSONObject2 != null) {
						String optString6 = optJSONObject2.optString("rsku", "");
						Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
						String obj = StringsKt.trim(optString6).toString();
						String optString7 = optJSONObject2.optString("title", "");
						Intrinsics.checkNotNullExpressionValue(optString7, "optString(...)");
						String obj2 = StringsKt.trim(optString7).toString();
						String optString8 = optJSONObject2.optString("desc", "");
						Intrinsics.checkNotNullExpressionValue(optString8, "optString(...)");
						String obj3 = StringsKt.trim(optString8).toString();
						String optString9 = optJSONObject2.optString("ntitle", "");
						Intrinsics.checkNotNullExpressionValue(optString9, "optString(...)");
						String obj4 = StringsKt.trim(optString9).toString();
						String optString10 = optJSONObject2.optString("ndesc", "");
						Intrinsics.checkNotNullExpressionValue(optString10, "optString(...)");
						String obj5 = StringsKt.trim(optString10).toString();
						String optString11 = optJSONObject2.optString("dprice", "");
						Intrinsics.checkNotNullExpressionValue(optString11, "optString(...)");
						skuConfig = new SkuConfig(obj, obj2, obj3, obj4, obj5, StringsKt.trim(optString11).toString());
					}
					if (skuConfig != null) {
						this.skuConfigs.put(next, skuConfig);
					}
				}
			}
			return mergeConfig;
		}
	}

	/**
	 * Immutable per-product text with value equality over all six fields.
	 */
	public static final class SkuConfig {
		public final String desc;
		public final String notifyDesc;
		public final String notifyTitle;
		public final String price;
		public final String replaceSku;
		public final String title;

		/**
		 * Each argument is checked for null, and a null throws before any field is set.
		 */
		public SkuConfig(String replaceSku, String title, String desc, String notifyTitle, String notifyDesc, String price) {
			Intrinsics.checkNotNullParameter(replaceSku, "replaceSku");
			Intrinsics.checkNotNullParameter(title, "title");
			Intrinsics.checkNotNullParameter(desc, "desc");
			Intrinsics.checkNotNullParameter(notifyTitle, "notifyTitle");
			Intrinsics.checkNotNullParameter(notifyDesc, "notifyDesc");
			Intrinsics.checkNotNullParameter(price, "price");
			this.replaceSku = replaceSku;
			this.title = title;
			this.desc = desc;
			this.notifyTitle = notifyTitle;
			this.notifyDesc = notifyDesc;
			this.price = price;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof SkuConfig)) {
				return false;
			}
			SkuConfig skuConfig = (SkuConfig) obj;
			
			// True only when all six fields match by areEqual.
			if (!(!Intrinsics.areEqual(this.replaceSku, skuConfig.replaceSku)) && !(!Intrinsics.areEqual(this.title, skuConfig.title)) && !(!Intrinsics.areEqual(this.desc, skuConfig.desc)) && !(!Intrinsics.areEqual(this.notifyTitle, skuConfig.notifyTitle)) && !(!Intrinsics.areEqual(this.notifyDesc, skuConfig.notifyDesc)) && !(!Intrinsics.areEqual(this.price, skuConfig.price))) {
				return true;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			// Folds the fields in declaration order with multiplier 31, so objects equal under
			// equals give equal hashes.
			int hash = ((((this.replaceSku.hashCode() * 31 + this.title.hashCode()) * 31 + this.desc.hashCode()) * 31
					+ this.notifyTitle.hashCode()) * 31 + this.notifyDesc.hashCode()) * 31;
			return this.price.hashCode() + hash;
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder("SkuConfig(replaceSku=");
			sb.append(this.replaceSku);
			sb.append(", title=");
			sb.append(this.title);
			sb.append(", desc=");
			sb.append(this.desc);
			sb.append(", notifyTitle=");
			sb.append(this.notifyTitle);
			sb.append(", notifyDesc=");
			sb.append(this.notifyDesc);
			sb.append(", price=");
			return sb.append(this.price).append(")").toString();
		}


	}

	@Override
	public final RuleStrategy.RuleConfig parseRule(JSONArray jSONArray) throws JSONException {
		// A fresh ConfigData per call means each parse starts from defaults, not from an earlier
		// result.
		ConfigData configData = new ConfigData(createDefaults());
		configData.mergeConfig(jSONArray);
		return configData;
	}

	/**
	 * Overridable hook; subclasses can supply different starting values for parseRule.
	 */
	public BillingDefaults createDefaults() {
		return new BillingDefaults();
	}
}
