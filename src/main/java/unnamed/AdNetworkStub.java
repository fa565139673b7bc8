/*
 * Adapter stub whose behavior is picked by an integer type fixed at construction: type 0 takes one
 * branch and every other value takes the default. It reports a version number per type, rejects
 * every ad request through fail, checks the parent view for null before passing view-ready
 * callbacks to the base adapter, and does nothing when shown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.List;

public final class AdNetworkStub extends AdAdapter implements Marker2 {

    /**
     * Any value other than 0 selects the default branch in every switch below.
     */
    private final int adapterType;

    public AdNetworkStub(int loc, int adapterType) {
        super(loc);
        this.adapterType = adapterType;
    }

    @Override
    public final int getVersion() {
        // Type 0 reports 143; any other type, for example 1 or -1, reports 153.
        switch (this.adapterType) {
            case 0:
                return 143;
            default:
                return 153;
        }
    }

    private void reserveSlotA() {
    }

    private void reserveSlotB() {
    }

    @Override
    public void requestAd() {
        // Both branches call fail with a not-supported message, so neither type ever loads an ad.
        switch (this.adapterType) {
            case 0:
                fail("inmobi not support...");
                break;
            default:
                fail("mobfox not support...");
        }
    }

    @Override
    public void onAdViewReady(View parentView, View adView, List clickableViews, AdParams adParams) {
        switch (this.adapterType) {
            case 0:
                Intrinsics.checkParameterIsNotNull(parentView, "parentView");
                super.onAdViewReady(parentView, adView, clickableViews, adParams);
                break;
            default:
                Intrinsics.checkParameterIsNotNull(parentView, "parentView");
                super.onAdViewReady(parentView, adView, clickableViews, adParams);
        }
    }

    @Override
    public void onShown() {
        switch (this.adapterType) {
            case 0:
                break;
            default:
        }
    }
}
