/*
 * Wraps an AppLovin MAX banner in the AdAdapter contract and relays the banner's callbacks to the
 * adapter's onClicked, onShown, onHidden, onFailed and notifyLoaded. The constructor keeps the
 * context only softly, configures the settings for the unit and works out the banner height once.
 * load() then builds a MaxAdView on the shared SDK instance with an activity and attaches the
 * listener. Only the first successful load after construction or destroy() calls notifyLoaded;
 * later reloads just replace loadedAd. destroy() tears down the view and listener and clears both
 * fields, so getView() returns null until load() runs again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.absbase.ui.activity.Splash2Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AppLovinBannerAd extends AdAdapter implements AdListener2 {
    /**
     * Height in pixels, fixed at construction: 90dp on tablets and 50dp otherwise, so on a phone
     * with density 2.0 it comes to about 100px.
     */
    public final int adHeight;
    /**
     * Held softly so the adapter does not keep the context alive; load() may find it cleared and
     * then uses its fallback activity.
     */
    public final SoftReference<Context> contextRef;
    /**
     * Null before load() and after destroy(); getView() hands it out without a null check.
     */
    public MaxAdView adView;
    public final NativeAdSettings.Options adOptions;
    /**
     * The most recent ad from onAdLoaded. Whether it is null decides if notifyLoaded fires, which
     * is why destroy() resets it.
     */
    public MaxAd loadedAd;

    public AppLovinBannerAd(Context context, NativeAdSettings.Options options) {
        super(0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "mAdOptions");
        this.adOptions = options;
        this.contextRef = new SoftReference<>(context);
        NativeAdSettings.INSTANCE.getClass();
        NativeAdSettings.configure(options.unitId);
        this.adHeight = AppLovinSdkUtils.dpToPx(context, AppLovinSdkUtils.isTablet(context) ? 90 : 50);
    }

    @Override // unnamed.AdAdapter
    public final int getAdType() {
        return 40;
    }

    @Override // unnamed.AdAdapter
    public final View getView() {
        return this.adView;
    }

    @Override // unnamed.AdAdapter
    public final void bindView(View view, View view2, List<? extends View> list, AdParams adParams) {
        Intrinsics.checkNotNullParameter(view, "parentView");
        super.bindView(view, view2, list, adParams);
    }

    @Override // unnamed.AdAdapter
    public final void onDetached() {
        super.onDetached();
        // Detaching from the window is reported the same way as the SDK's onAdHidden callback.
        onHidden();
    }

    @Override // unnamed.AdAdapter
    public final void load() {
        NativeAdSettings.INSTANCE.getClass();
        AppLovinSdk sdk = NativeAdSettings.sdk;
        // Without an initialised SDK no view is created; the error goes out through onFailed and
        // adView keeps its previous value.
        if (sdk == null) {
            onFailed("applovin not init...");
            return;
        }
        Object objContext = this.contextRef.get();
        // Only an Activity context is used. An application context, or a context the soft
        // reference has already dropped, falls through to the Splash2Activity holder.
        if (!(objContext instanceof Activity)) {
            objContext = null;
        }
        Activity activity = (Activity) objContext;
        if (activity == null) {
            ConcurrentHashMap<String, Object> registry = Splash2Activity.registry;
            activity = Splash2Activity.Holder.getActivity();
        }
        MaxAdView maxAdView = new MaxAdView(this.adUnitId, sdk, activity);
        this.adView = maxAdView;
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public final void onAdClicked(MaxAd maxAd) {
                AppLovinBannerAd.this.onClicked();
            }

            @Override
            public final void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override
            public final void onAdDisplayed(MaxAd maxAd) {
                AppLovinBannerAd.this.onShown();
            }

            @Override
            public final void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public final void onAdHidden(MaxAd maxAd) {
                AppLovinBannerAd.this.onHidden();
            }

            @Override
            public final void onAdLoadFailed(String str, MaxError maxError) {
                // Builds "[code]message"; for example code -1001 with message "timeout" gives
                // "[-1001]timeout". A null error gives "[null]null".
                Integer numValueOf = maxError != null ? Integer.valueOf(maxError.getCode()) : null;
                String message = maxError != null ? maxError.getMessage() : null;
                StringBuilder sb = new StringBuilder("[");
                sb.append(numValueOf);
                sb.append("]");
                sb.append(message);
                AppLovinBannerAd.this.onFailed(sb.toString());
            }

            @Override
            public final void onAdLoaded(MaxAd maxAd) {
                AppLovinBannerAd appLovinBannerAd = AppLovinBannerAd.this;
                MaxAd maxAd2 = appLovinBannerAd.loadedAd;
                appLovinBannerAd.loadedAd = maxAd;
                // Auto-refresh fires this callback again for each new ad. Because loadedAd is
                // already set by then, those calls only swap the ad and return before
                // notifyLoaded.
                if (maxAd2 != null) {
                    return;
                }
                appLovinBannerAd.notifyLoaded(appLovinBannerAd);
            }
        });
        // The refresh mode is set before loadAd(), so the very first request already runs under
        // it.
        if (this.adOptions.autoRefresh) {
            maxAdView.startAutoRefresh();
        } else {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
        maxAdView.loadAd();
    }

    @Override // unnamed.AdAdapter
    public final void destroy() {
        MaxAdView maxAdView = this.adView;
        // Each step is null-checked, so calling destroy() before load(), or calling it twice,
        // leaves the view alone.
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        MaxAdView maxAdView2 = this.adView;
        if (maxAdView2 != null) {
            maxAdView2.setListener(null);
        }
        this.adView = null;
        this.loadedAd = null;
    }

    @Override // unnamed.AdAdapter
    public final Integer getAdHeight() {
        return Integer.valueOf(this.adHeight);
    }

    @Override // unnamed.AdAdapter
    public final void setUnitId(String str) {
        Intrinsics.checkNotNullParameter(str, "unitId");
        // For an empty id the superclass gets the string "null", but the adUnitId field is then
        // set back to the empty string. That empty string is what load() later passes to
        // MaxAdView.
        if (TextUtils.isEmpty(str)) {
            super.setUnitId("null");
            this.adUnitId = str;
        } else {
            super.setUnitId(str);
        }
    }
}
