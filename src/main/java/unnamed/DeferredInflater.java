/*
 * Stores the arguments of an inflate call so they can be replayed later. inflate() passes the
 * stored activity and both bundles to onInflate on whatever DeferredLifecycleHelper.zaa returns
 * for the stored helper.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class DeferredInflater implements DeferredAction {
    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle savedState;
    public final Bundle inflateState;

    public DeferredInflater(DeferredLifecycleHelper helper, Activity activity, Bundle savedState, Bundle inflateState) {
        this.helper = helper;
        this.activity = activity;
        this.savedState = savedState;
        this.inflateState = inflateState;
    }

    @Override
    public final int getState() {
        // Every instance reports state 0.
        return 0;
    }

    @Override
    public final void inflate() {
        DeferredLifecycleHelper.zaa(helper).onInflate(activity, savedState, inflateState);
    }
}
