/*
 * Click handler for segment tabs: it reads the tab index from the clicked view's tag, switches the
 * layout to that tab and then notifies the select listener.
 */
package unnamed;

import android.view.View;

import com.obmeren.pdf.ui.widget.tab.SegmentTabLayout;

public final class TabClickListener implements View.OnClickListener {
    public final SegmentTabLayout tabLayout;

    public TabClickListener(SegmentTabLayout segmentTabLayout) {
        this.tabLayout = segmentTabLayout;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must be an Integer; a missing or different tag throws.
        int intValue = ((Integer) view.getTag()).intValue();
        SegmentTabLayout segmentTabLayout = this.tabLayout;
        // Clicking the tab that is already current does nothing, so the listener fires only on a
        // real change.
        if (segmentTabLayout.currentTab != intValue) {
            segmentTabLayout.setCurrentTab(intValue);
            ExecutableCallback executableCallback = segmentTabLayout.onTabSelectListener;
            if (executableCallback != null) {
                executableCallback.execute();
            }
        }
    }
}
