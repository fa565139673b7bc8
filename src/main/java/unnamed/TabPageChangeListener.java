/*
 * Keeps a segment tab layout in step with a ViewPager2 by making each newly selected page index
 * the layout's current tab.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.tab.SegmentTabLayout;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final SegmentTabLayout tabLayout;

    public TabPageChangeListener(SegmentTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int i) {
        tabLayout.setCurrentTabWithCallback(i);
    }
}
