/*
 * Captures the arguments of a deferred view creation so the view can be built later. createView
 * asks the helper's delegate, obtained through DeferredLifecycleHelper.zaa, to create the view
 * with the stored inflater, parent and saved state, and puts the result in the container.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class LifecycleViewCreator implements LifecycleCallback {
    public final DeferredLifecycleHelper helper;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedInstanceState;

    public LifecycleViewCreator(DeferredLifecycleHelper helper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.helper = helper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void createView() {
        // Clearing first leaves the container holding only the newly created view.
        container.removeAllViews();
        container.addView(DeferredLifecycleHelper.zaa(helper).onCreateView(inflater, parent, savedInstanceState));
    }
}
