/*
 * Loads and holds one native ad for a configured ad unit through the AppLovin MAX native loader.
 * The constructor keeps the context softly and initializes the settings for the unit id. requestAd
 * fails early when the SDK object is absent; otherwise it builds a loader bound to an activity,
 * and its listener maps clicks, failures and loads onto the base class's click, fail and onFilled.
 * The loaded view stays in nativeAdView until onShown detaches it and drops it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.absbase.ui.activity.Splash2Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdViewBase extends AdAdapter implements AdListener2 {

    public MaxNativeAdView nativeAdView;
    public MaxAd ad;
    public final NativeAdSettings.AdOptions adUnit;
    public final Integer heightDp;
    /**
     * Held softly, so the context can be reclaimed; requestAd then falls back to another activity.
     */
    public final SoftReference<Context> contextRef;

    public NativeAdViewBase(Context context, NativeAdSettings.AdOptions adUnit, Integer heightDp) {
        super(0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.adUnit = adUnit;
        this.heightDp = heightDp;
        contextRef = new SoftReference<>(context);
        NativeAdSettings settings = NativeAdSettings.shared;
        String adUnitId = adUnit.adUnitId;
        settings.getClass();
        NativeAdSettings.initialize(adUnitId);
    }

    @Override
    public View getView() {
        return nativeAdView;
    }

    @Override
    public final void onAdViewReady(View parent, View adView, List<? extends View> pList, AdParams adParams) {
        Intrinsics.checkNotNullParameter(parent, "parentView");
        super.onAdViewReady(parent, adView, pList, adParams);
        show2();
    }

    @Override
    public final void onAdReady() {
        super.onAdReady();
        reset();
    }

    @Override
    public final void requestAd() {
        NativeAdSettings.shared.getClass();
        AppLovinSdk sdk = NativeAdSettings.sdk;
        if (sdk == null) {
            fail("applovin not init...");
            return;
        }
        Object stored = contextRef.get();
        Activity activity;
        // The stored object is used only if it is an Activity, so an application context or a
        // cleared reference leads to the fallback below.
        if (stored instanceof Activity) {
            activity = (Activity) stored;
        } else {
            activity = null;
        }
        if (activity == null) {
            ConcurrentHashMap<String, Object> map = Splash2Activity.valueMap;
            activity = Splash2Activity.InstanceFactory.create();
        }
        // unitId is the inherited field that setUnitId maintains, not the adUnit.adUnitId read in
        // the constructor.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId, sdk, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdClicked(MaxAd a) {
                NativeAdViewBase.this.click();
            }

            @Override
            public final void onNativeAdLoadFailed(String u, MaxError e) {
                // A null error still yields a string, "[null]null"; code 3 with message "x" gives
                // "[3]x".
                Integer code = e != null ? Integer.valueOf(e.getCode()) : null;
                String message = e != null ? e.getMessage() : null;
                String error = "[" + code + "]" + message;
                NativeAdViewBase.this.fail(error);
            }

            @Override
            public final void onNativeAdLoaded(MaxNativeAdView v, MaxAd a) {
                NativeAdViewBase self = NativeAdViewBase.this;
                // Both fields are set before onFilled, so getView already returns the new view
                // when the base is notified.
                self.ad = a;
                self.nativeAdView = v;
                self.onFilled(self);
            }
        });
        loader.loadAd(createAdView(activity));
    }

    @Override
    public final void onShown() {
        // Detaches the view from its ViewGroup parent, if any, then clears the field, so getView
        // returns null until the next load.
        View view = nativeAdView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        nativeAdView = null;
    }

    public MaxNativeAdView createAdView(Activity activity) {
        return null;
    }

    @Override
    public Integer getHeight() {
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        Integer height = heightDp;
        int value;
        if (height != null) {
            value = height;
        } else {
            value = adUnit.refreshSeconds;
        }
        // Height in dp is heightDp when given, otherwise adUnit.refreshSeconds. A value of zero or
        // less becomes 150 dp, and the dp value is converted to pixels with the app context, which
        // must already be set.
        return AppLovinSdkUtils.dpToPx(context, value <= 0 ? 150 : value);
    }

    @Override
    public final void setUnitId(String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        // The null check above already rejects null, so this branch is taken only for an empty
        // string.
        if (TextUtils.isEmpty(unitId)) {
            // The base receives "null", while the field keeps the empty id
            super.setUnitId("null");
            this.unitId = unitId;
        } else {
            super.setUnitId(unitId);
        }
    }
}
