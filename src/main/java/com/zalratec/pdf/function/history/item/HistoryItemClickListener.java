/*
 * Handles taps on history list items: a tap within 500 ms of the last file open is ignored, an
 * ActionItem shows the fragment's multi-button dialog, and any other item opens the shared
 * file-name list at the tapped position.
 */
package com.zalratec.pdf.function.history.item;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.HistoryItem;
import unnamed.InputDialogs;

public final class HistoryItemClickListener implements HistoryItemAdapter.ItemClickListener {
    public long lastClickTime;
    public final HistoryItemFragment fragment;

    public HistoryItemClickListener(HistoryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, HistoryItem item) {
        long currentTime = System.currentTimeMillis();
        // Only the file-opening path below updates lastClickTime, so taps on action items do not
        // restart the 500 ms window.
        if (currentTime - this.lastClickTime < 500L) return;

        if (item instanceof ActionItem) {
            InputDialogs.MultiButtonDialog dialog = (InputDialogs.MultiButtonDialog) this.fragment.multiButtonDialog.getValue();
            if (dialog != null) {
                dialog.show();
            }
            return;
        }

        ArrayList<String> names = HistoryItemFragment.fileNames;
        HistoryItemFragment.openFiles(this.fragment, names, position, false, false, 12);

        this.lastClickTime = currentTime;
    }
}
