/*
 * Sets up the AppLovin SDK from a key and exposes a ModuleHost.Provider that turns an integer
 * implementation code and options into an AdAdapter. createView normalizes the options into
 * AdOptions, fills in the provider's zoneId and a refresh interval, then picks the adapter class
 * by code. getSupported maps media types to the codes createView accepts, and release runs
 * initialization again with the stored zoneId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinWebViewActivity;

/**
 * Initializes the AppLovin SDK and provides the ad adapters built on it.
 */
public final class NativeAdSettings {

  public static final NativeAdSettings shared = new NativeAdSettings();
  /**
   * Holds the last SDK built by initialize; it stays null until a non-empty key is given.
   */
  public static AppLovinSdk sdk;

  public static void initialize(String apiKey) {
    // Skips setup for an empty or null key, or when an SDK is already held and
    // ue1eue18ue2due11.ต(null, apiKey) returns true.
    if (TextUtils.isEmpty(apiKey) || (sdk != null && ue1eue18ue2due11.ต(null, apiKey))) return;
    Context context = AppContextHolder.appContext;
    ue1eue18ue2due11.ษ(context);
    AppContextHolder.isDebuggable();
    AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
    settings.setCreativeDebuggerEnabled(false);
    AppLovinSdk newsdk = AppLovinSdk.getInstance(apiKey, settings, context);
    newsdk.setMediationProvider("max");
    newsdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
      @Override public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
      }
    });
    // The SDK is stored right after initializeSdk is called, without waiting for the empty
    // completion callback.
    sdk = newsdk;
  }

  public static final ModuleHost.Provider listener = new ModuleHost.Provider() {
    
    // Default ad unit id for created options; setZoneId sets it, and release passes it to
    // initialize.
    public String zoneId;
    
    // AdOptions from the caller are changed in place. Any other AdOptionBase, or null, is wrapped
    // in new AdOptions that carry zoneId and the base's enabled flag (false for null), and
    // copyFrom pulls in the remaining fields.
    @Override public final AdAdapter createView(int impl, Context context, AdOptionBase options) {
      ue1eue18ue2due11.ฬ(context, "context");
      AdOptions ADS = null;
      AdOptionBase base = options instanceof AdOptionBase ? (AdOptionBase) options : null;
      if (base instanceof AdOptions) {
        ADS = (AdOptions) base;
        if (ADS.adUnitId == null) {
          ADS.adUnitId = zoneId;
        }
      } else {
        ADS = new AdOptions(zoneId, base == null ? false : base.enabled);
        if (base != null) {
          ADS.copyFrom(base);
        }
      }
      // Only options passed in as AdOptions get a default refresh interval.
      if (base instanceof AdOptions && ADS.refreshSeconds <= 0) {
        // For example, impl 40 gets 90, 42 and 45 get 300, and 44 or any other code, such as 41,
        // keeps 150; a positive interval that is already set is left alone.
        int seconds = 150;
        switch (impl) {
          case 40:
            seconds = 90;
            break;
          case 42:
            seconds = 300;
            break;
          case 44:
            seconds = 150;
            break;
          case 45:
            seconds = 300;
            break;
        }
        ADS.refreshSeconds = seconds;
      }
      // Codes 40 to 46 each map to one adapter; any other code falls through to null.
      switch (impl) {
        case 40: return new AppLovinBannerAd(context, ADS);
        case 41: return new AppLovinInterstitialManager(context, ADS);
        case 42:
          ue1eue18ue2due11.ฬ(ADS, "mAdOptions");
          return new NativeAdViewProvider(context, ADS, null);
        case 43: return new AppLovinRewardedManager(context, ADS);
        case 44:
          ue1eue18ue2due11.ฬ(ADS, "mAdOptions");
          // The 150 passed here and the 300 passed for code 45 match the default intervals for
          // those codes.
          return new SceneAdapter(context, ADS, 150);
        case 45:
          ue1eue18ue2due11.ฬ(ADS, "mAdOptions");
          return new SecondaryConfig(context, ADS, 300);
        case 46: return new AppLovinNativeAdManager(context, ADS);
      }
      return null;
    }
    
    @Override public final String getFormatKey() { return "a4"; }
    
    @Override public final Integer[] getOptions() { return ModuleHost.Provider.Defaults.values(); }
    
    // True only for a non-null AppLovinFullscreenActivity or AppLovinWebViewActivity.
    @Override public final boolean shouldShow(Activity activity) { boolean applovin = false; shared.getClass();
      if (activity != null) { if (activity instanceof AppLovinFullscreenActivity || activity instanceof AppLovinWebViewActivity) { applovin = true; } }
      return applovin;
    }
    
    // Mask 2 leaves bit 0 clear, so zoneId is kept and the options start disabled.
    @Override public final AdOptionBase getConfig() { return new AdOptions(zoneId, 2); }
    
    @Override public final void release() { NativeAdSettings.shared.getClass(); NativeAdSettings.initialize(zoneId); }
    
    @Override public final String getZoneId() { return zoneId; }
    @Override public final void setZoneId(String mZoneId) { zoneId = mZoneId; }
    
    @Override public final Integer[] getSupported(int mediaType) {
      Integer[] integers = null;
      switch (mediaType) {
        case 1: integers = new Integer[] { 40 }; break;
        case 2: integers = new Integer[] { 42, 45 }; break;
        case 3: integers = new Integer[] { 40, 44 }; break;
        case 4: integers = new Integer[] { 41 }; break;
        case 5: integers = new Integer[] { 43 }; break;
        case 6: integers = new Integer[] { 46 }; break;
        // Code 1000 lists all seven codes; an unknown media type returns null.
        case 1000: integers = new Integer[] { 40, 42, 41, 43, 44, 45, 46 }; break;
      }
      return integers;
    }
    
  };

  public static final class AdOptions extends AdOptionBase {

    public AdOptions() {
      // Mask 3 has bit 0 set, so this gives a null ad unit id and disabled options.
      this(null, 3);
    }

    // Bit 0 of the mask drops the given ad unit id.
    public AdOptions(String adUnitId, int defaultsMask) {
      this((defaultsMask & 1) != 0 ? null : adUnitId, false);
    }

    public AdOptions(String adUnitId, boolean enabled) {
      super(enabled);
      this.adUnitId = adUnitId;
      // autoRefresh is true for every AdOptions instance.
      this.autoRefresh = true;
    }

    public String adUnitId;

    public final boolean autoRefresh;

    /**
     * Starts at 0; createView treats any value of 0 or below as unset.
     */
    public int refreshSeconds;

    public AdSizeConfig dimensions;

    public static final class AdSizeConfig {

      public final int formatId;

      public AdSizeConfig(int formatId) {
        this.formatId = formatId;
      }

      public Integer minWidth;

      public Integer maxWidth;

      public Integer minHeight;

      public Integer maxHeight;

      public Integer paddingX;

      public Integer paddingY;

      public Integer bannerWidth;

      public Integer bannerHeight;
    }

  }

}
