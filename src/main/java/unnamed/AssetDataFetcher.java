/*
 * Opens one asset through a subclass's open step and reports the result to a callback. The opened
 * value is kept in data so that cleanup can later hand it to the subclass's close step. Subclasses
 * choose the resource type and how it is opened and closed. loadData must succeed before cleanup
 * has anything to close.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public T data;
    public final String assetPath;

    public abstract void closeData(T resource) throws IOException;

    public abstract T openData(AssetManager assetManager, String path) throws IOException;

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.Callback<? super T> callback) {
        T opened;
        try {
            // data is set only after a successful open, so a failed open leaves any earlier value
            // in place and the callback gets only onLoadFailed.
            opened = openData(this.assetManager, this.assetPath);
            this.data = opened;
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(opened);
    }

    @Override
    public final void cleanup() {
        T current = this.data;
        if (current != null) {
            try {
                // A failure to close is swallowed, so cleanup never throws.
                closeData(current);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
