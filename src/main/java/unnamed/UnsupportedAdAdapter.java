/*
 * Ad adapter that never serves ads: requestAd always reports failure through the inherited fail,
 * show and onShown do nothing, and getVersion returns 24.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class UnsupportedAdAdapter extends AdAdapter implements AdController {
	@Override
	public final void show() {
	}

	@Override
	public final void requestAd() {
		this.fail("admob not support...");
	}

	@Override
	public final void onActivityAttached(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final int getVersion() {
		return 24;
	}

	@Override
	public final void onShown() {
	}

	public UnsupportedAdAdapter(int adsId) {
		super(adsId);
	}
}
