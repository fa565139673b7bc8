/*
 * Handles a click on the ad's close control by opening the pay page through Billing.startPayPage,
 * using the ad view's context and the source tag close_ad.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.obmeren.pdf.ad.FlowAdView;
import com.obmeren.pdf.function.billing.Billing;

public final class CloseAdClickListener implements View.OnClickListener {
    public final FlowAdView adView;

    public CloseAdClickListener(FlowAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        Context context = this.adView.getContext();
        Billing billing = Billing.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "context");
        Billing.startPayPage(context, "close_ad");
    }
}
