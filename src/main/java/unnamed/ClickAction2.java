/*
 * One click listener that does one of four things, chosen by kind, casting owner and argument to
 * the types that branch needs. Kind 0 selects a filter cover row, and kind 1 forwards the click to
 * the history adapter. Kind 2 reports "later" to the rate tracker, cancels the callback and sends
 * feedback. Any other kind runs a wrapped listener on a Snackbar.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zalratec.pdf.function.history.item.HistoryItemAdapter;

import java.lang.ref.WeakReference;

public final class ClickAction2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; owner and argument must match the types that branch casts to,
     * or the cast throws.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickAction2(Object owner, Object argument, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterCoverAdapter adapter = (FilterCoverAdapter)this.owner;
                RecyclerView.ViewHolder holder = (FilterCoverAdapter.FilterViewHolder)this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // Clicks on a view that recentCache reports as recent are ignored, so only other
                // clicks change the selection.
                if (!adapter.recentCache.isRecent(view)) {
                    adapter.selectPosition(holder.getAdapterPosition());
                }
                return;
            case 1:
                HistoryItemAdapter adapter2 = (HistoryItemAdapter)this.owner;
                Object target = this.argument;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                adapter2.onClick((View)target);
                return;
            case 2:
                Context context = (Context)this.argument;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Reading the field makes sure RateDialogHelper is initialized.
                WeakReference<RateDialogHelper.DialogHost> hostRef = RateDialogHelper.hostRef;
                RateDialogHelper.RateTracker.reportRateGuide("later");
                // owner may be null here; the callback is then skipped, but feedback is still
                // sent.
                RateDialogHelper.RateCallback callback = (RateDialogHelper.RateCallback)this.owner;
                if (callback != null) {
                    callback.onCancel();
                }
                FeedbackHelper.sendFeedback(context);
                return;
            default:
                // For kind 3 or higher, the wrapped listener runs first and ม(1) is called on the
                // bar afterwards.
                BaseTransientBottomBar snackbar = (Snackbar)this.owner;
                snackbar.getClass();
                ((View.OnClickListener)this.argument).onClick(view);
                snackbar.ม(1);
                return;
        }
    }
}
