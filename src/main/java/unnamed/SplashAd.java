/*
 * Ad unit that loads no ads: the constructor used fixes a variant, and requestAd fails immediately
 * with a not-supported message. The variant changes only the reported priority and whether a shown
 * notification follows the view-ready callback. Timeout and view are null in both cases.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import java.util.List;

public
class SplashAd extends AdAdapter implements AdUnit {

    /** 0 for the AdColony variant, 1 for the facebook variant. */
    public final int adVariant;

    public SplashAd(final Context context, final AdSettings.AdOption adOption) {
        // The constructor that takes an AdOption selects variant 0.
        super(0);
        adVariant = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adOption, "adOption");
    }

    private final void emptyHookOne() {}

    private final void emptyHookTwo() {}

    @Override
    public final void onAdViewReady(final View view, final View adView, final List list, final AdParams adParams) {
        switch(adVariant) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "parentView");
                super.onAdViewReady(view, adView, list, adParams);
                // Only variant 0 reports being shown, right after the parent handles the ready
                // view.
                notifyShown();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "parentView");
                super.onAdViewReady(view, adView, list, adParams);
                break;
            }
        }
    }

    @Override
    public final void requestAd() {
        switch(adVariant) {
            case 0: {
                // Nothing is loaded here; fail is called immediately for both variants.
                fail("AdColony not support...");
                break;
            }
            default: {
                fail("facebook not support...");
                break;
            }
        }
    }

    @Override
    public final Integer getTimeout() {
        switch(adVariant) {
            case 0: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public int getPriority() {
        switch(adVariant) {
            case 0: {
                return 70;
            }
            default: {
                return 10;
            }
        }
    }

    @Override
    public final View getView() {
        switch(adVariant) {
            case 0: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final void onShown() {
        switch(adVariant) {
            // Case 0 falls through to case 1, so onShown does nothing for either variant.
            case 0: {}
            case 1: break;
        }
    }

    public SplashAd(final Context context, final AdRequestConfig.Options options) {
        super(0);
        // The constructor that takes Options selects variant 1, which skips the shown notification
        // in onAdViewReady.
        adVariant = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "options");
    }
}
