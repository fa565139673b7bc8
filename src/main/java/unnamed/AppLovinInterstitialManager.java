/*
 * Wraps an AppLovin MAX interstitial ad behind the AdAdapter and AdController contracts. loadAd
 * builds a MaxInterstitialAd for the current unit id using the SDK held by NativeAdSettings,
 * attaches a listener that relays clicks, loads, displays and hides to the adapter's notify
 * methods, and then starts loading. show picks an activity and calls showInActivity, which
 * launches an AdActivity and shows the ad once that activity is ready. loadAd must have run with
 * the SDK initialized before either show method does anything, and destroyAd releases the ad.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.absbase.ui.AdActivity;
import com.android.absbase.ui.activity.Splash2Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public final class AppLovinInterstitialManager extends AdAdapter implements AdController {
    /**
     * Held softly, so the context can be reclaimed; show and loadAd both fall back to other
     * sources when get returns null.
     */
    public final SoftReference<Context> contextRef;
    /**
     * Set by onAdLoaded; not read anywhere in this class.
     */
    public MaxAd loadedAd;
    /**
     * Null until loadAd runs and again after destroyAd, and showInActivity does nothing while it
     * is null.
     */
    public MaxInterstitialAd interstitialAd;

    public AppLovinInterstitialManager(Context context, NativeAdSettings.Options mAdOptions) {
        super(0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mAdOptions, "mAdOptions");
        this.contextRef = new SoftReference<>(context);
        NativeAdSettings nativeAdSettings = NativeAdSettings.INSTANCE;
        String str = mAdOptions.unitId;
        nativeAdSettings.getClass();
        // Registers the options' unit id with NativeAdSettings when the manager is constructed.
        NativeAdSettings.registerUnitId(str);
    }

    @Override
    public final void show() {
        Activity activity;
        Context context = (Context) this.contextRef.get();
        Context context2 = context;
        // A cleared reference falls back to the application context, and checkNotNull throws if
        // that is also null.
        if (context2 == null) {
            context2 = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context2);
        }
        // Only an Activity context is used directly; the application-context fallback never is, so
        // it leads to the provider lookup below.
        if (context2 instanceof Activity) {
            activity = (Activity) context2;
        } else {
            activity = null;
        }
        if (activity == null) {
            ConcurrentHashMap<String, Object> concurrentHashMap = Splash2Activity.sharedCache;
            // Whatever the provider returns goes to showInActivity, whose parameter check throws
            // if it is null.
            activity = Splash2Activity.ActivityProvider.getCurrent();
        }
        showInActivity(activity);
    }

    @Override
    public final void showInActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        // If the ad is not loaded and ready, the call returns silently with no tracking and no
        // callback.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            // The "callshow" event is tracked before the host activity is launched.
            trackEvent(this.unitId, "callshow");
            // showAd is deferred until the launched AdActivity reports ready, so the ad is shown
            // on that activity; its destruction needs no action here.
            AdController.Presenter.launch(activity, new AdActivity.LifecycleListener() {
                @Override // com.android.absbase.ui.AdActivity.LifecycleListener
                public final void onActivityReady(Activity activity2) {
                    Intrinsics.checkNotNullParameter(activity2, "activity");
                    maxInterstitialAd.showAd();
                }

                @Override // com.android.absbase.ui.AdActivity.LifecycleListener
                public final void onActivityDestroyed(Activity activity2) {
                    Intrinsics.checkNotNullParameter(activity2, "activity");
                }
            });
        }
    }

    @Override
    public final int getPlacementType() {
        return 41;
    }

    @Override
    public final void loadAd() {
        Activity activity;
        NativeAdSettings.INSTANCE.getClass();
        AppLovinSdk appLovinSdk = NativeAdSettings.sdk;
        // Without an initialized SDK, loading stops after a logged error, and no listener callback
        // ever fires.
        if (appLovinSdk == null) {
            logError("applovin not init...");
            return;
        }
        Object obj = this.contextRef.get();
        // Unlike show, there is no application-context fallback here: a cleared or non-Activity
        // context goes straight to the provider, and its result is passed to the MaxInterstitialAd
        // constructor.
        if (obj instanceof Activity) {
            activity = (Activity) obj;
        } else {
            activity = null;
        }
        if (activity == null) {
            ConcurrentHashMap<String, Object> concurrentHashMap = Splash2Activity.sharedCache;
            activity = Splash2Activity.ActivityProvider.getCurrent();
        }
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(this.unitId, appLovinSdk, activity);
        // Each call creates a new instance and stores it in place of the previous one.
        this.interstitialAd = maxInterstitialAd;
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public final void onAdClicked(MaxAd ad) {
                AppLovinInterstitialManager.this.notifyClicked();
            }

            @Override
            public final void onAdLoadFailed(String adUnitId, MaxError error) {
                Integer num;
                String str;
                AppLovinInterstitialManager appLovinInterstitialManager = AppLovinInterstitialManager.this;
                // The log text has the form "[code]message", so code 5 with message "timeout" logs
                // "[5]timeout", and a null error logs "[null]null"; a failed load only logs and
                // notifies no one.
                StringBuilder sb = new StringBuilder("[");
                if (error != null) {
                    num = Integer.valueOf(error.getCode());
                } else {
                    num = null;
                }
                if (error != null) {
                    str = error.getMessage();
                } else {
                    str = null;
                }
                sb.append(num);
                sb.append("]");
                sb.append(str);
                appLovinInterstitialManager.logError(sb.toString());
            }

            @Override
            public final void onAdLoaded(MaxAd ad) {
                AppLovinInterstitialManager appLovinInterstitialManager = AppLovinInterstitialManager.this;
                // The loaded ad is stored before the manager reports itself as loaded.
                appLovinInterstitialManager.loadedAd = ad;
                appLovinInterstitialManager.notifyLoaded(appLovinInterstitialManager);
            }

            @Override
            public final void onAdDisplayed(MaxAd ad) {
                AppLovinInterstitialManager.this.notifyDisplayed();
            }

            // A display failure produces no notification.
            @Override
            public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public final void onAdHidden(MaxAd ad) {
                AppLovinInterstitialManager.this.notifyHidden();
            }
        });
        // The listener is attached before loading starts, so no load callback can be missed.
        maxInterstitialAd.loadAd();
    }

    @Override
    public final void destroyAd() {
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        // Cleared so that later show calls are no-ops until loadAd runs again.
        this.interstitialAd = null;
    }

    @Override
    public final void setUnitId(String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        // An empty id passes the string "null" to the superclass setter, then the unitId field is
        // set back to the empty string, so loadAd would use the empty id.
        if (TextUtils.isEmpty(unitId)) {
            super.setUnitId("null");
            this.unitId = unitId;
        } else {
            super.setUnitId(unitId);
        }
    }
}
