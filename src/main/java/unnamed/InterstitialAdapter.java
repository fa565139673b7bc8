/*
 * Placeholder interstitial adapter whose variant selects a version number and a refusal message.
 * Every requestAd call reports failure, show and destroy do nothing, and onActivityAttached only
 * null-checks the activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class InterstitialAdapter extends AdAdapter implements AdController {
    public final int variant;

    public InterstitialAdapter(int ignored, int variant) {
        super(ignored);
        this.variant = variant;
    }

    @Override
    public final int getVersion() {
        // Variant 0 reports 51, variant 1 reports 15, and any other variant reports 31.
        switch (this.variant) {
            case 0:
                return 51;
            case 1:
                return 15;
            default:
                return 31;
        }
    }

    @Override
    public final void show() {
        switch (this.variant) {
        }
    }

    // Nothing is ever shown, so there is nothing to do once shown.
    @Override
    public final void onShown() {
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                return;
        }
    }

    @Override
    public final void requestAd() {
        // No ad is ever loaded: each variant fails immediately with its own not-supported message
        // through the base class fail.
        switch (this.variant) {
            case 0:
                fail("amazon not support...");
                return;
            case 1:
                fail("facebook not support...");
                return;
            default:
                fail("mopub not support...");
                return;
        }
    }

    @Override
    public final void destroy() {
        switch (this.variant) {
        }
    }
}
