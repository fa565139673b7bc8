/*
 * A disk-cache factory that holds an Android Context and the fixed cache name
 * "image_manager_disk_cache".
 */
package unnamed;

import android.content.Context;

public final class ImageManagerDiskCacheFactory implements DiskCache.Factory {
    public final Context context;
    public final String diskCacheName;

    /**
     * The name is the same for every instance; only the context varies.
     */
    public ImageManagerDiskCacheFactory(Context context) {
        this.context = context;
        diskCacheName = "image_manager_disk_cache";
    }
}
