/*
 * Loads and shows an interstitial ad for one named scene and cleans up after it. loadAd builds a
 * request, wraps the caller's listener to log analytics events and record show and error times in
 * the inappad preferences, and keeps the returned id in adId. showAd looks the ad up by that id,
 * registers lifecycle callbacks to track the ad activity, and either displays the ad or starts an
 * activity for it. release ends a display: it finishes the tracked ad activity, unregisters the
 * callbacks, runs the pending action once and cancels the timeout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class InterstitialAdManager {
   public final String sceneName;
   public final boolean autoReload;
   /**
    * Id the cache returned for the last loadAd call; it stays empty until then, and showAd looks
    * the ad up with it.
    */
   public String adId;
   /**
    * Action to run once when the ad ends; release clears it before running it.
    */
   public Runnable pendingAction;
   /**
    * A weak reference lets a destroyed ad activity be collected while the manager lives on.
    */
   public WeakReference<Activity> activityRef;
   public long timeoutMs;
   /**
    * Runs TimeoutCallback on the main thread; showAd posts the delayed message and release removes
    * it.
    */
   public final Handler timeoutHandler;
   public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

   public InterstitialAdManager(String sceneName, boolean autoReload) {
      Intrinsics.checkNotNullParameter(sceneName, "sceneName");
      this.sceneName = sceneName;
      this.autoReload = autoReload;
      this.adId = "";
      this.timeoutHandler = new Handler(Looper.getMainLooper(), new TimeoutCallback(this));
      this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
         @Override
         public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
         }

         @Override
         public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Only activities recognized as ad activities are tracked, so release finishes only an
            // ad screen.
            if (CacheManager.CacheUtils.isAdActivity(activity)) {
               WeakReference<Activity> reference = new WeakReference<>(activity);
               InterstitialAdManager.this.activityRef = reference;
            }

         }

         @Override
         public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
         }

         @Override
         public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
         }

         @Override
         public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
         }

         @Override
         public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(outState, "outState");
         }

         @Override
         public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Destroying the ad activity counts as the ad ending, which runs release and the
            // pending action.
            if (CacheManager.CacheUtils.isAdActivity(activity)) {
               InterstitialAdManager.this.release();
            }
         }
      };
   }

   public final void release() {
      // Finishes the ad activity only if the weak reference still holds it.
      WeakReference<Activity> reference = this.activityRef;
      if (reference != null) {
         Activity activity = reference.get();
         if (activity != null) {
            activity.finish();
         }
      }

      Context context = AppContextHolder.appContext;
      // appContext must be set before release, or this check throws.
      Intrinsics.checkNotNull(context);
      Application application;
      if (context instanceof Application) {
         application = (Application) context;
      } else {
         application = null;
      }

      // When the app context is not an Application, unregistering is skipped.
      if (application != null) {
         application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
      }

      Runnable runnable = this.pendingAction;
      if (runnable != null) {
         // Cleared before running so a re-entrant release, for example from the action itself,
         // does not run it again.
         this.pendingAction = null;
         runnable.run();
      }

      // A null token removes every pending message, including the 10-second timeout.
      this.timeoutHandler.removeCallbacksAndMessages(null);
   }

   public final String loadAd(final String unitId, final NativeAdListener listener) {
      Context context = AppContextHolder.appContext;
      Intrinsics.checkNotNull(context);
      AdRequest2 request = new AdRequest2(unitId);
      String scene = this.sceneName;
      Intrinsics.checkNotNullParameter(scene, "value");
      // The scene name becomes the request prefix.
      request.prefix = scene;
      // The request loads ad group 4, then group 6 as well only when autoReload is
      // set.
      request.loadAds(context, 4);
      // Passes the load time limit into the request.
      request.timeoutMillis = this.timeoutMs;
      if (this.autoReload) {
         request.loadAds(context, 6);
      }

      // The wrapper logs each event under the scene name and forwards it to the caller's listener
      // when one was given.
      request.listener = new NativeAdListener() {
         @Override
         public void onAdError(String err) {
            Intrinsics.checkNotNullParameter(err, "err");
            InterstitialAdManager manager = InterstitialAdManager.this;
            AnalyticsLogger.log("as", manager.sceneName + "_falid", "unitid", unitId, "reqerror", err);
            if (listener != null) {
               listener.onAdError(err);
            }

            Intrinsics.checkNotNullParameter(manager.sceneName, "scene");
            long currentTimeMillis = System.currentTimeMillis();
            // Records the time of the last failed load in the inappad preferences.
            SharedPrefsManager.INSTANCE.castSp("inappad").putLong("iaaprft_kkfk", currentTimeMillis);
         }

         @Override
         public void onAdLoaded(ModuleHost ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            AnalyticsLogger.log("as", InterstitialAdManager.this.sceneName + "_click", "unitid", unitId);
            if (listener != null) {
               listener.onAdLoaded(ad);
            }

         }

         @Override
         public void onAdOpened(ModuleHost ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            AnalyticsLogger.log("as", InterstitialAdManager.this.sceneName + "_fill", "unitid", unitId);
            if (listener != null) {
               listener.onAdOpened(ad);
            }

         }

         @Override
         public void onAdClosed() {
            AnalyticsLogger.log("as", InterstitialAdManager.this.sceneName + "_request", "unitid", unitId);
            if (listener != null) {
               listener.onAdClosed();
            }

         }

         @Override
         public void onAdReward(ModuleHost ad, String precision, int errorCode) {
            // Reward events are only checked here, not forwarded to the caller's listener.
            NativeAdListener.AdCallbackHelper.checkAd(ad, precision);
         }

         @Override
         public void onAdClicked(ModuleHost ad) {
            Intrinsics.checkNotNullParameter(ad, "var1");
            if (listener != null) {
               listener.onAdClicked(ad);
            }

            // A click ends the ad: after forwarding it, release finishes the ad activity and runs
            // the pending action.
            InterstitialAdManager.this.release();
         }

         @Override
         public void onAdImpression(ModuleHost ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            InterstitialAdManager manager = InterstitialAdManager.this;
            AnalyticsLogger.log("as", manager.sceneName + "_show", "unitid", unitId);
            String scene = manager.sceneName;
            Intrinsics.checkNotNullParameter(scene, "scene");
            long currentTimeMillis = System.currentTimeMillis();
            SharedPrefsManager.SpProxy prefs = SharedPrefsManager.INSTANCE.castSp("inappad");
            // The last show time is stored both globally and per scene, the per-scene key being
            // the base key with the scene name appended.
            prefs.putLong("iaapst_kekf", currentTimeMillis);
            prefs.putLong("iaapst_kekf".concat(scene), currentTimeMillis);
            // Show counters, global and per scene, each read as 0 when absent; for example, a
            // scene already shown twice reads 2 and is saved as 3.
            prefs.putInt("iaasc_fdkef", prefs.getInt("iaasc_fdkef", 0) + 1);
            prefs.putInt("iaasc_fdkef".concat(scene), prefs.getInt("iaasc_fdkef".concat(scene), 0) + 1);
            System.currentTimeMillis();
            if (listener != null) {
               listener.onAdImpression(ad);
            }

         }
      };
      // The cache's id for this request is kept so showAd can find the loaded ad.
      return this.adId = CacheManager.INSTANCE.loadRequest(request, context);
   }

   public final boolean showAd(Context context, Runnable runnable, boolean enableTimeout) {
      Intrinsics.checkNotNullParameter(context, "context");
      // With ads disabled the action runs at once and nothing is registered, so no release is
      // needed.
      if (!PrefsHelper.isAdsEnabled()) {
         if (runnable != null) {
            runnable.run();
         }

         return false;
      } else {
         // Stored so release can run it once the ad ends or fails to show.
         this.pendingAction = runnable;
         Context applicationContext = context.getApplicationContext();
         Application application;
         if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
         } else {
            application = null;
         }

         if (application != null) {
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
         }

         // A null resource means nothing is cached under adId, so the show fails.
         Object resource = CacheManager.INSTANCE.peekResource(this.adId);
         boolean showResult;
         if (resource != null) {
            Intrinsics.checkNotNull(AppContextHolder.appContext);
            Intent intent = new Intent();
            // Needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_4", false);
            // An AdHolder is unwrapped to its view helper before the validity check.
            if (resource instanceof AdHolder) {
               resource = ((AdHolder) resource).getAdViewHelper();
            }

            // An AdAdapter must also report a valid ad; any other non-null resource counts as
            // showable.
            if (resource != null && (!(resource instanceof AdAdapter) || ((AdAdapter) resource).isAdValid())) {
               showResult = true;
               // Controllers show themselves, attaching to the Activity when the context is one;
               // other resources are put into the Intent that starts an activity.
               if (resource instanceof AdController) {
                  if (context instanceof Activity) {
                     ((AdController) resource).onActivityAttached((Activity) context);
                  } else {
                     ((AdController) resource).show();
                  }
               } else {
                  IntentHelper.attach(resource, intent);
                  context.startActivity(intent);
               }
            } else {
               showResult = false;
            }
         } else {
            showResult = false;
         }

         // A failed show cleans up at once, so the pending action still runs.
         if (!showResult) {
            this.release();
         } else if (enableTimeout) {
            // the timeout callback fires if the ad has not been closed after 10 seconds
            this.timeoutHandler.sendEmptyMessageDelayed(0, 10000L);
         }

         return showResult;
      }
   }
}
