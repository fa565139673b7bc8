/*
 * Ad adapter that never serves an ad. requestAd fails at once with a fixed message, show and
 * onShown do nothing, and getVersion returns 26 whatever version the constructor received.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class UnsupportedAdmobAd extends AdAdapter implements AdController {

    public UnsupportedAdmobAd(int version) {
        super(version);
    }

    @Override
    public int getVersion() {
        return 26;
    }

    @Override
    public void requestAd() {
        fail("admob not support...");
    }

    @Override
    public void show() {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onActivityAttached(Activity activity) {
        // Only checks that the activity is non-null; a null throws, and nothing else happens.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
