/*
 * Data-binding holder for an item view with a frame layout and an image. It tracks pending work in
 * a single flag word guarded by the object's lock, and maps two view ids to small numbers in a
 * static table.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pdf.document.scanner.pro.R;

public final class SignatureHolder extends ContentBinding {
    public static final SparseIntArray actionIds;
    public long pendingFlags;

    public SignatureHolder(View view, FrameLayout frameLayout, ImageView imageView) {
        super(view, frameLayout, imageView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending; zero means nothing to bind.
            if (this.pendingFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int variable, int flag1, Object obj) {
        // Field changes never mark anything pending, so the flags are not raised here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flag word to zero, so hasPendingBindings returns false afterwards.
            this.pendingFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The table is filled once when the class loads: sign maps to 1 and btn_delete to 2.
        actionIds = sparseIntArray;
        sparseIntArray.put(R.id.sign, 1);
        actionIds.put(R.id.btn_delete, 2);
    }
}
