package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeren.pdf.function.history.item.SlideRecyclerView;
import com.obmeren.pdf.function.sign.HistorySignFragment;
import com.obmeren.pdf.function.sign.HistorySignVM;

import pdf.document.scanner.pro.R;

/**
 * Binding of fragment_history_sign: the back and add buttons take the fragment as their click
 * listener; the view model is held for the fragment's own use.
 */
public final class FragmentHistorySignBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.list_view, 4);
    }

    public final ImageView addButton;
    public final ImageView backButton;
    public final SlideRecyclerView listView;
    public final FrameLayout topBar;
    public HistorySignVM viewModel;
    public HistorySignFragment fragment;
    public long mDirtyFlags = -1L;

    public FragmentHistorySignBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentHistorySignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addButton = (ImageView) bindings[2];
        this.backButton = (ImageView) bindings[1];
        this.listView = (SlideRecyclerView) bindings[4];
        this.topBar = (FrameLayout) bindings[3];
        this.addButton.setTag(null);
        this.backButton.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(HistorySignVM viewModel) {
        this.viewModel = viewModel;
    }

    public void setFragment(HistorySignFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistorySignFragment fragment = this.fragment;
        if ((dirtyFlags & 6L) != 0) {
            this.addButton.setOnClickListener(fragment);
            this.backButton.setOnClickListener(fragment);
        }
    }
}
