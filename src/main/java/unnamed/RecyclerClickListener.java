/*
 * Click listener shared by two list adapters and chosen by a type code. Code 0 handles a
 * DocumentListAdapter item and any other value a HistoryListAdapter detail row. In edit mode a
 * click flips the row's check box; otherwise it is forwarded to the adapter's onClick.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.history.item.HistoryListAdapter;
import com.obmeren.pdf.function.history.item.HistoryListAdapter.DetailViewHolder;

public final class RecyclerClickListener implements View.OnClickListener {

	public final int type;

	public final RecyclerView.Adapter adapter;

	public final RecyclerView.ViewHolder holder;

	public final View itemView;

	public RecyclerClickListener(int type, View itemView, RecyclerView.Adapter adapter,
			RecyclerView.ViewHolder holder) {
		this.type = type;
		this.adapter = adapter;
		this.holder = holder;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		// The adapter and holder casts must match the type code; for example, type 0 with a
		// HistoryListAdapter throws ClassCastException.
		switch (type) {
			case 0: {
				DocumentListAdapter listAdapter = (DocumentListAdapter) adapter;
				Intrinsics.checkNotNullParameter(listAdapter, "this$0");
				DocumentListAdapter.ItemHolder itemHolder = (DocumentListAdapter.ItemHolder) holder;
				Intrinsics.checkNotNullParameter(itemHolder, "this$1");
				View view = itemView;
				Intrinsics.checkNotNullParameter(view, "$view");
				if (listAdapter.isEditMode) {
					CompoundButton checkBox = itemHolder.checkBox;
					// In edit mode, a row without a check box ignores the click.
					if (checkBox != null) {
						checkBox.setChecked(!checkBox.isChecked());
					}
				} else {
					// Forwards the item view captured at construction rather than the clicked view
					// v.
					listAdapter.onClick(view);
				}
				return;
			}
			default: {
				HistoryListAdapter historyAdapter = (HistoryListAdapter) adapter;
				Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
				DetailViewHolder detailHolder = (DetailViewHolder) holder;
				Intrinsics.checkNotNullParameter(detailHolder, "this$1");
				if (historyAdapter.isEditMode) {
					CompoundButton checkBox = detailHolder.checkBox;
					if (checkBox != null) {
						checkBox.setChecked(!checkBox.isChecked());
					}
				} else {
					historyAdapter.onClick(itemView);
				}
				return;
			}
		}
	}

}
