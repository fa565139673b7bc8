/*
 * Sizes grid cells for the recent-files list, where an entry whose path is empty spans 4 columns
 * and every other position spans 1.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obmeren.pdf.function.gallery.RecentFragment;

public final class GalleryGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecentFragment fragment;

    public GalleryGridSpanSizeLookup(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // getOrNull returns null for an out-of-range position, which then falls through to a span
        // of 1.
        GalleryItem item = CollectionsKt.getOrNull(this.fragment.selectedItems, position);
        if (item != null) {
            String path = item.path;
            // A null path counts as a normal item; only an empty string widens the cell.
            if (path != null && path.length() == 0) {
                return 4;
            }
        }
        return 1;
    }
}
