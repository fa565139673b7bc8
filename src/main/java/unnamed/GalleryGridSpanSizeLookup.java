package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obmeren.pdf.function.gallery.RecentFragment;

/**
 * Gives full width rows to header items in the gallery grid.
 */
public final class GalleryGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecentFragment galleryAdapter;

    public GalleryGridSpanSizeLookup(RecentFragment recentFragment) {
        this.galleryAdapter = recentFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        GalleryItem item = (GalleryItem) CollectionsKt.getOrNull(this.galleryAdapter.selectedItems, i);
        if (item != null) {
            String str = item.path;
            // An item with an empty path takes four spans; null paths and missing positions take
            // one.
            if (str != null && str.length() == 0) {
                return 4;
            }
        }
        return 1;
    }
}
