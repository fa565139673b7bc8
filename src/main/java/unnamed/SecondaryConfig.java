/*
 * Native ad view variant that only fixes its minimum version at 45 and leaves everything else to
 * the base class.
 */
package unnamed;

import android.content.Context;

public final class SecondaryConfig extends NativeAdViewBase {
    @Override
    public final int getMinVersion() {
        return 45;
    }

    public SecondaryConfig(Context context, NativeAdData.Bean bean, Integer index) {
        super(context, bean, index);
    }
}
