/*
 * Runnable that sets transition names in pairs. For each index below count, the view at that
 * position in sharedViews gets the name at the same position in sharedNames, and the same is done
 * for targetViews and targetNames. Every list must hold at least count elements, or get throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameApplier implements Runnable {
    public final int count;
    public final ArrayList sharedViews;
    public final ArrayList sharedNames;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public TransitionNameApplier(int count, ArrayList sharedViews,
                                 ArrayList sharedNames, ArrayList targetViews, ArrayList targetNames) {

        this.count = count;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // Each shared view is named before the target view at the same index; a count of 0 changes
        // nothing.
        for (int i = 0; i < this.count; i++) {
            View view = (View) sharedViews.get(i);
            String str = (String) sharedNames.get(i);
            WeakHashMap<View, ViewAnimatorCompat> weakHashMap = ViewCompat.animatorMap;
            ViewCompat.TransitionHelper.setTransitionName(view, str);
            View view2 = (View) targetViews.get(i);
            String str2 = (String) targetNames.get(i);
            ViewCompat.TransitionHelper.setTransitionName(view2, str2);
        }
    }
}
