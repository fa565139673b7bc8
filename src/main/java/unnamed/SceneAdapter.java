/*
 * A NativeAdViewBase subclass that reports view type 44 and passes its constructor arguments
 * unchanged to the base.
 */
package unnamed;

import android.content.Context;

public final class SceneAdapter extends NativeAdViewBase {
    @Override
    public final int getViewType() {
        return 44;
    }

    public SceneAdapter(Context context, AdEntry.Item item, Integer num) {
        super(context, item, num);
    }
}
