/*
 * Holds one rendered region of a page: its bitmap, its bounds relative to the page, a thumbnail
 * flag and a mutable cacheOrder. Equality compares only the page number and the four bound edges.
 * Two entries for the same region therefore match whatever their bitmap, flag or order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class PooledItem {
    /**
     * This is the only mutable field. It is left out of equals, so changing it never changes which
     * entries match.
     */
    public int cacheOrder;
    public final Bitmap renderedBitmap;
    public final RectF pageRelativeBounds;
    public final int page;
    public final boolean thumbnail;

    public PooledItem(int page, Bitmap renderedBitmap, RectF pageRelativeBounds, boolean thumbnail, int cacheOrder) {
        this.page = page;
        this.renderedBitmap = renderedBitmap;
        this.pageRelativeBounds = pageRelativeBounds;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PooledItem)) {
            return false;
        }
        PooledItem pooledItem = (PooledItem) obj;
        // Edges are floats compared with ==, so bounds must be computed identically to match, and
        // NaN never matches.
        return pooledItem.page == this.page && pooledItem.pageRelativeBounds.left == this.pageRelativeBounds.left && pooledItem.pageRelativeBounds.right == this.pageRelativeBounds.right && pooledItem.pageRelativeBounds.top == this.pageRelativeBounds.top && pooledItem.pageRelativeBounds.bottom == this.pageRelativeBounds.bottom;
    }

    @Override
    public final String toString() {
        return "PagePart{page=" + this.page + ", renderedBitmap=" + this.renderedBitmap + ", pageRelativeBounds=" + this.pageRelativeBounds + ", thumbnail=" + this.thumbnail + ", cacheOrder=" + this.cacheOrder + "}";
    }
}
