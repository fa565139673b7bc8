/*
 * One click listener serves two list adapters, chosen by mode. Mode 0 comes from the constructor
 * that takes a HistoryListAdapter and a Pair. It finds the item's holder through the view tag and
 * passes the bound item and the pair's second value to the adapter's action listener. Mode 1 comes
 * from the constructor that takes a HistoryItemAdapter and its item binding. It toggles the item's
 * check box while the adapter is in selection mode, and otherwise forwards the click to the
 * adapter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.pdf.function.history.item.HistoryItemAdapter;
import com.zalratec.pdf.function.history.item.HistoryItemAdapter$4;

import kotlin.Pair;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Is 0 or 1, fixed by which constructor ran; any value other than 0 takes the item-adapter
     * branch.
     */
    public final int mode;

    public final View view;

    public final RecyclerView.Adapter owner;

    public final Object extra;

    public ClickHandler2(View view, HistoryListAdapter historyListAdapter, Pair pair) {
        this.mode = 0;
        this.view = view;
        this.owner = historyListAdapter;
        this.extra = pair;
    }

    public ClickHandler2(HistoryItemAdapter historyItemAdapter, HistoryItemAdapter$4 itemBinding, View view) {
        this.mode = 1;
        this.owner = historyItemAdapter;
        this.extra = itemBinding;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                View itemView = this.view;
                Intrinsics.checkNotNullParameter(itemView, "$view");
                HistoryListAdapter adapter = (HistoryListAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Pair pair = (Pair) extra;
                Intrinsics.checkNotNullParameter(pair, "$pair");
                Object tag = itemView.getTag();
                HistoryListAdapter.BaseHolder holder;
                // Only a view whose tag is a BaseHolder leads to a callback; an untagged view, or
                // one tagged with anything else, makes the click do nothing.
                if (tag instanceof HistoryListAdapter.BaseHolder) {
                    holder = (HistoryListAdapter.BaseHolder) tag;
                } else {
                    holder = null;
                }

                if (holder != null) {
                    HistoryListAdapter.OnItemActionListener listener = adapter.listener;
                    if (listener != null) {
                        // The Pair's second element is cast to String, so a Pair with another
                        // second type throws ClassCastException here.
                        listener.onItemAction(holder.boundItem, (String) pair.getSecond());
                    }
                }
            }
            default -> {
                HistoryItemAdapter adapter = (HistoryItemAdapter) this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                HistoryItemAdapter$4 itemBinding = (HistoryItemAdapter$4) this.extra;
                Intrinsics.checkNotNullParameter(itemBinding, "this$1");
                if (adapter.selectionMode) {
                    CompoundButton checkBox = itemBinding.checkBox;
                    // With no check box bound, a click in selection mode does nothing rather than
                    // opening the item.
                    if (checkBox != null) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                } else {
                    // The stored view is passed, not the view argument of onClick.
                    adapter.onClick(this.view);
                }
            }
        }
    }
}
