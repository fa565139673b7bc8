/*
 * ViewPager2 callback that asks its owning updater to refresh, passing false, whenever either of
 * its two overridden events fires.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeForwarder extends ViewPager2.ue1e {
    public final PagerController.Updater owner;

    public PageChangeForwarder(PagerController.Updater owner) {
        this.owner = owner;
    }

    @Override
    public final void ต(int state) {
        owner.update(false);
    }

    @Override
    public final void ษ(int position) {
        owner.update(false);
    }
}
