/*
 * Data-binding class for a signature preview layout. It maps the layout's views into an array,
 * hands them to the base binding, and re-applies the click listener whenever that is marked dirty.
 * dirtyFlags is a bit set guarded by this object's lock: setters set bits and request a rebind,
 * and executeBindings takes the bits and clears them before acting. Only the click listener is
 * bound to views; the view model and sign listener are stored without marking anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.function.crop.EnlargeImageView;
import com.obmeren.pdf.function.sign.HistorySignVM;

import pdf.document.scanner.pro.R;

public final class HistorySignBinding extends SignPreviewBinding {
    /**
     * Maps view ids to their slots in the bindings array; the static block fills slots 5 to 11.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewIds.put(R.id.top_bar, 5);
        sViewIds.put(R.id.title, 6);
        sViewIds.put(R.id.image_container, 7);
        sViewIds.put(R.id.image, 8);
        sViewIds.put(R.id.crop_view, 9);
        sViewIds.put(R.id.magnifier, 10);
        sViewIds.put(R.id.bottom_bar, 11);
    }

    public HistorySignBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private HistorySignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[3], (CropView) bindings[9], (ImageView) bindings[8],
                (ConstraintLayout) bindings[7], (EnlargeImageView) bindings[10]);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.signImage.setTag(null);
        this.pageText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass applies the current click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit. It differs from the click-listener bit 4, but both fall
            // inside the mask 12 checked in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Zero flags means nothing is waiting for a rebind.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here, so every setVariable call reports false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickListener;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        clickListener = this.clickListener;
        // 12 covers bit 4 (listener changed) and bit 8 (full refresh). For example, after
        // invalidateAll the flags are 8, and 8 & 12 = 8, so the listener is set on all four views.
        if ((dirtyFlags & 12L) != 0L) {
            this.nameText.setOnClickListener(clickListener);
            this.timeText.setOnClickListener(clickListener);
            this.signImage.setOnClickListener(clickListener);
            this.pageText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setViewModel(HistorySignVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 4L;
        }

        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final void setSignListener(ImageRequestListener signListener) {
        this.signListener = signListener;
    }

}
