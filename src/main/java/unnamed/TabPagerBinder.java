/*
 * Keeps a segment tab layout and a ViewPager2 in step. The constructor registers this object as
 * the tab-select listener and adds a PagerSyncCallback built on the tab layout to the pager.
 * execute pages to the tab layout's current tab and then notifies pageCallback if one is set.
 */
package unnamed;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.tab.SegmentTabLayout;

public final class TabPagerBinder implements ExecutableCallback {
    public PageChangeCallback<PageSelection> pageCallback;
    public final Context context;
    public final SegmentTabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinder(Context context, SegmentTabLayout tabLayout, ViewPager2 viewPager) {
        this.context = context;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        tabLayout.setOnTabSelectListener(this);
        viewPager.ห.ต.add(new PagerSyncCallback(tabLayout));
    }

    @Override
    public final void execute() {
        this.viewPager.setCurrentItem(this.tabLayout.getCurrentTab());
        // The item is read back from the pager, so the callback gets the position the pager holds
        // after setCurrentItem.
        PageChangeCallback<PageSelection> pageChangeCallback = this.pageCallback;
        if (pageChangeCallback != null) {
            pageChangeCallback.onPageSelected(this.viewPager.getCurrentItem());
        }
    }
}
