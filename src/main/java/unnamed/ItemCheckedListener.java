/*
 * Reacts to a history item's check box changing. It records the new state on the item, shows or
 * hides the row's selection background, then recounts the selected items across the whole adapter.
 * That count refreshes the fragment's delete button and select-all control. The item is found
 * through the button's tag, so the adapter must tag each check box with its HistoryViewHolder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.history.item.HistoryListAdapter;
import com.obmeren.pdf.function.history.item.HistoryListAdapter.DetailViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import pdf.document.scanner.pro.R;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DetailViewHolder holder;
    public final HistoryListAdapter owner;

    public ItemCheckedListener(DetailViewHolder holder, HistoryListAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DetailViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        HistoryListAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$1");

        // If the tag is not a HistoryViewHolder, or the holder has no item, the state update is
        // skipped. The background and the bottom controls still refresh.
        Object tag = button.getTag();
        HistoryListAdapter.HistoryViewHolder vh =
                (tag instanceof HistoryListAdapter.HistoryViewHolder) ? (HistoryListAdapter.HistoryViewHolder) tag : null;
        if (vh != null) {
            ValueWrapper item = vh.getItem();
            if (item != null) {
                item.flag = isChecked;
            }
        }

        ImageView imageBg = holder.imageBg;
        if (imageBg != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the highlight takes no space when
            // unchecked.
            int vis = isChecked ? 0 : 8;
            imageBg.setVisibility(vis);
        }

        // An item counts only if its flag is exactly Boolean.TRUE and it is a ParamsBoundRequest.
        // A checked item of another type leaves the delete button disabled.
        ArrayList<ValueWrapper> selected = new ArrayList<>();
        Iterator<? extends ValueWrapper<?>> it = owner.getItems().iterator();
        while (it.hasNext()) {
            ValueWrapper w = it.next();
            if (Intrinsics.areEqual(w.flag, Boolean.TRUE)) {
                if (w instanceof ParamsBoundRequest) {
                    selected.add(w);
                }
            }
        }

        HistoryItemFragment2 fragment = owner.getActivity();
        boolean enable = !selected.isEmpty();
        fragment.getBottomDeleteButton().setEnabled(enable);

        int color;
        if (!selected.isEmpty()) {
            // White text goes with an enabled delete button and list_not_del_color with a disabled
            // one, matching the enabled flag set just above.
            color = ResourceUtils.getColor(R.color.white);
        } else {
            color = ResourceUtils.getColor(R.color.list_not_del_color);
        }
        fragment.getBottomDeleteButton().setTextColor(color);

        CompoundButton selectAll = fragment.cbSelectAll;
        if (selectAll != null) {
            // The checked and selected states of the select-all control both mirror isAllSelected,
            // which is recomputed for each of the two calls.
            boolean allSelected = owner.isAllSelected();
            selectAll.setChecked(allSelected);
        }

        View selectAllView = fragment.cbSelectAll;
        if (selectAllView != null) {
            boolean allSelected = owner.isAllSelected();
            selectAllView.setSelected(allSelected);
        }
    }
}
