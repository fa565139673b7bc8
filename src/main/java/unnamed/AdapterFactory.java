/*
 * Builds ad adapter objects from integer format codes and reports which codes each numeric group
 * supports. createView turns whatever options it receives into an AdFormats.Options, then switches
 * on the code to construct one adapter. getSupported returns the code sets that callers can feed
 * back into createView. The tag field is plain shared state behind getTag and setTag, and release
 * hands cleanup to the event bus instead of doing it inline.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class AdapterFactory implements ModuleHost.Provider {
    public String tag;

    @Override
    public final AdAdapter createView(int i2, Context context, AdOptionBase adOptionBase) {
        Intrinsics.checkNotNullParameter(context, "context");
        AdAdapter adAdapter = null;
        if (adOptionBase == null) {
            adOptionBase = null;
        }
        // An AdFormats.Options passed in is reused as is. Any other subclass is replaced by a
        // fresh Options carrying its enabled flag, and null yields enabled false.
        AdOptionBase options;
        if (adOptionBase instanceof AdFormats.Options) {
            options = (AdFormats.Options) adOptionBase;
        } else {
            options = new AdFormats.Options(adOptionBase != null ? adOptionBase.enabled : false);
            if (adOptionBase != null) {
                options.enabled = adOptionBase.enabled;
            }
        }
        // Codes 20, 21, 22, 24, 25 and 26 each build one adapter type. Code 23 and every other
        // code fall to default and return null.
        switch (i2) {
            case 20:
                Intrinsics.checkNotNullParameter(options, "options");
                adAdapter = new BannerAdAdapter(0);
                break;
            case 21:
                adAdapter = new FullscreenAdAdapter(0);
                // Only asserts that the application context is non-null; the value itself is
                // discarded.
                Intrinsics.checkNotNullExpressionValue(context.getApplicationContext(), "context.applicationContext");
                break;
            case 22:
                Intrinsics.checkNotNullParameter(options, "mAdOptions");
                adAdapter = new NativeAdAdapter(0);
                break;
            case 24:
                adAdapter = new RewardedAdAdapter(0);
                break;
            case 25:
                AppOpenAdAdapter appOpenAdAdapter = new AppOpenAdAdapter(0);
                adAdapter = appOpenAdAdapter;
                // The app-open adapter is the only one given an expiry, 10800000 (three hours when
                // counted in milliseconds).
                appOpenAdAdapter.expiryMillis = 10800000L;
                break;
            case 26:
                adAdapter = new RewardedInterstitialAdAdapter(0);
                break;
            default:
                break;
        }
        return adAdapter;
    }

    @Override
    public final String getId() {
        return "a2";
    }

    @Override
    public final Integer[] getOptions() {
        return ModuleHost.Provider.Defaults.values();
    }

    @Override
    public final boolean shouldShow(Activity activity) {
        return false;
    }

    @Override
    public final AdOptionBase getConfig() {
        return new AdFormats.Options(false);
    }

    @Override
    public final void release() {
        // Posts cleanup to EventBus as a DelayedTask wrapping a DispatchRunnable5 bound to this
        // factory, rather than running it here.
        EventBus.dispatch(new DelayedTask(0L, 2, new DispatchRunnable5(this, 0)));
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final void setTag(String str) {
        this.tag = str;
    }

    @Override
    public final Integer[] getSupported(int i2) {
        // Maps a group number to format codes: for example 3 gives {20, 22} and 5 gives {24, 26}.
        // 1000 returns all six codes, and any number other than 1-6 or 1000 returns null, so
        // callers must null-check.
        if (i2 == 1) {
            return new Integer[]{20};
        } else if (i2 == 2) {
            return new Integer[]{22};
        } else if (i2 == 3) {
            return new Integer[]{20, 22};
        } else if (i2 == 4) {
            return new Integer[]{21};
        } else if (i2 == 5) {
            return new Integer[]{24, 26};
        } else if (i2 != 6) {
            return i2 != 1000 ? null : new Integer[]{20, 22, 21, 24, 26, 25};
        } else {
            return new Integer[]{25};
        }
    }
}
