/*
 * Binds a sign-history item: it hides or shows the top bar from the view model's loading flag and
 * attaches the click handler to the top bar and the action view. The setters and the field-change
 * callback set bits in a dirty mask under the instance lock: bit 1 for a loading flag change, bit
 * 2 for a new view model, bit 4 for a new click handler. executeBindings takes and clears the mask
 * in one locked step, then reapplies only the parts whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obmeren.pdf.function.history.item.SlideRecyclerView;
import com.obmeren.pdf.function.sign.HistorySignFragmentClickHandler;
import com.obmeren.pdf.function.sign.HistorySignVM;

import pdf.document.scanner.pro.R;

public final class SignHistoryItemBinding extends DataBindingBase {
    /**
     * Maps the top bar and list view ids to binding slots 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bit mask, read and written only while holding this instance's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.list_view, 4);
    }

    public SignHistoryItemBinding(View root, ImageView imageView, ImageView imageView2, SlideRecyclerView slideRecyclerView, FrameLayout frameLayout) {
        super(root, imageView, imageView2, slideRecyclerView, frameLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Only local field 0, the loading flag, is observed, and only a whole-value change
        // (fieldId 0) marks it dirty.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean loading = (ObservableBoolean) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HistorySignVM viewModel = this.mVm;
        HistorySignFragmentClickHandler clickHandler = this.mClickHandler;
        int anchorClass = 0;
        // Mask 11 covers bits 1, 2 and 8, so either a loading flag change or a new view model
        // leads here.
        if ((dirtyFlags2 & 11) != 0) {
            ObservableBoolean loaded = viewModel != null ? viewModel.loading : null;
            Object creator = ViewDataBinding.CREATE_PROPERTY_LISTENER;
            // Slot 0's listener follows the current loading flag: it is dropped when there is
            // none, and it is re-registered only when the target changed, which avoids a duplicate
            // registration.
            if (loaded == null) {
                LocalFieldListener listener = this.mBindings[0];
                if (listener != null) {
                    listener.unregister();
                }
            } else {
                LocalFieldListener listener2 = this.mBindings[0];
                if (listener2 == null || listener2.target != loaded) {
                    if (listener2 != null) {
                        listener2.unregister();
                    }
                    registerListener(loaded, creator);
                }
            }
            // A null view model or flag counts as not loading.
            boolean anchorPresent = loaded != null ? loaded.get() : false;
            if ((dirtyFlags2 & 11) != 0) {
                // Records the branch taken in bit 32 or 16; this method does not read those bits
                // again.
                dirtyFlags2 |= anchorPresent ? 32 : 16;
            }
            // While loading, the top bar gets 8 (View.GONE); otherwise it keeps 0 (View.VISIBLE).
            if (anchorPresent) {
                anchorClass = 8;
            }
        }

        // Mask 12 covers bits 4 and 8; a new click handler rewires both views.
        if ((12 & dirtyFlags2) != 0) {
            this.topBar.setOnClickListener(clickHandler);
            this.actionView.setOnClickListener(clickHandler);
        }

        if ((dirtyFlags2 & 11) != 0) {
            this.topBar.setVisibility(anchorClass);
        }
    }

    @Override
    public final void setVm(HistorySignVM vM) {
        this.mVm = vM;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        // Bit 2 is applied by the rebind this requests.
        super.requestRebind();
    }

    @Override
    public final void setClickHandler(HistorySignFragmentClickHandler historySignFragmentClickHandler) {
        this.mClickHandler = historySignFragmentClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
