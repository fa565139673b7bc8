/*
 * Ad adapter whose behaviour is picked by a fixed networkId: each overridden method switches on
 * it, with ids 0 and 1 as explicit cases and other ids in a default branch (bindView also names id
 * 2). getPriority maps 0 to 141, 1 to 151 and anything else to 111. requestAd does not request
 * anything; it logs a network-specific "not support" message. bindView null-checks parentView for
 * ids 2 and 0 before delegating to the base class. The Context/options constructor fixes placement
 * 0 and networkId 2, so those instances take the default branch everywhere except bindView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.android.absbase.ui.view.BaseAdView;

import java.util.List;

public class AdNetworkAdapter extends AdAdapter implements AdListener2 {
    /**
     * Set once in a constructor and read by every switch below; it is never changed afterwards.
     */
    public final int networkId;

    public AdNetworkAdapter(final int placement, final int networkId) {
        super(placement);
        this.networkId = networkId;
    }

    private final void preloadMobfoxAd() {
    }

    private final void loadSmaatoAd() {
    }

    private final void bindMobfoxView(final BaseAdView parentView) {
    }

    private final void resetState() {
    }

    @Override
    public final View getView() {
        switch (this.networkId) {
            case 0:
               return null;
            case 1:
                return null;
            default:
                break;
        }
        return null;
    }

    /**
     * Example: networkId 1 yields 151, while id 2, as set by the Context constructor, falls to
     * default and yields 111.
     */
    @Override
    public int getPriority() {
        switch (this.networkId) {
            case 0:
                return 141;
            case 1:
                return 151;
            default:
                return 111;
        }
    }

    @Override
    public final void loadAd() {
        switch (this.networkId) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void bindView(View parentView, View recycleView, List clickViews, AdParams params) {
        // Ids 2 and 0 throw Kotlin's null-parameter exception on a null parentView; any other id
        // hands parentView to super unchecked.
        switch (this.networkId) {
            case 2:
                Intrinsics.checkParameterIsNotNull(parentView, "parentView");
                super.bindView(parentView, recycleView, clickViews, params);
                return;
            case 0:
                Intrinsics.checkParameterIsNotNull(parentView, "parentView");
                super.bindView(parentView, recycleView, clickViews, params);
                return;
            default:
                super.bindView(parentView, recycleView, clickViews, params);
                return;
        }
    }

    @Override
    public final Integer getSlotId() {
        switch (this.networkId) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onViewBound(BaseAdView view) {
        switch (this.networkId) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void requestAd() {
        // Each branch only logs its message, so callers get no ad and no error back from this
        // method.
        switch (this.networkId) {
            case 0:
                logUnsupported("inmobi not support...");
                return;
            case 1:
                logUnsupported("mobfox not support...");
                return;
            default:
                logUnsupported("smaato not support...");
                return;
        }
    }

    /**
     * The context and options are only null-checked here, not stored, so nothing later in the
     * class can read them.
     */
    public AdNetworkAdapter(final Context context, final ToolProvider.ToolOptions options) {
        super(0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(options, "options");
        this.networkId = 2;
    }
}
