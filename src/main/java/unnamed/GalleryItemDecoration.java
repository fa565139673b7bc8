package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Decoration of the recent-images grid, given the list the grid shows.
 */
public final class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    public final List<GalleryItem> items;

    public GalleryItemDecoration(List<GalleryItem> items) {
        this.items = items;
    }
}
