/*
 * Handles taps on history rows and ignores any tap that comes within 500 ms of the last tap that
 * opened the editor. A ParamsEvent item shows the dialog held in lazyOwner, if there is one. Other
 * items jump to the edit screen for that position.
 */
package com.obmeren.pdf.function.history.item;

import unnamed.ParamsEvent;
import unnamed.ValueWrapper;

public final class ItemClickDebouncer implements HistoryListAdapter.ItemClickListener {
    public final HistoryItemFragment2 historyFragment;
    public long lastClickTime;

    public ItemClickDebouncer(HistoryItemFragment2 historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public final void onItemClick(int pos, ValueWrapper<?> valueWrapper) {
        var currentTime = System.currentTimeMillis();
        // Ignore clicks arriving within 500 ms of the last handled one
        if (currentTime - lastClickTime < 500) return;

        if (valueWrapper instanceof ParamsEvent) {
            var inputDialog = historyFragment.lazyOwner.getValue();
            if (inputDialog != null) {
                inputDialog.show();
            }
            return;
        }
        HistoryItemFragment2.jumpToEditFragment(historyFragment, pos, false, false, null, 14);
        // The time is stamped only after a jump, so taps that showed the dialog don't start the
        // 500 ms window.
        lastClickTime = currentTime;
    }
}
