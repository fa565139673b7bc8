/*
 * A fetcher base that opens data for a content Uri through a ContentResolver and closes it
 * afterwards, with subclasses supplying openData and closeData for their data type. loadData
 * stores what it opens in data so that cleanup can close it later.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriDescriptorSource<T> implements DataFetcher<T> {
    public T data;
    public final ContentResolver resolver;
    public final Uri uri;

    public UriDescriptorSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * Does nothing, so a load already in progress runs to completion.
     */
    @Override
    public final void cancel() {}

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cleanup() {
        T current = data;
        if (current != null) {
            try {
                // Closing errors are ignored so that cleanup never throws.
                closeData(current);
            } catch (IOException e) {}
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.Callback<? super T> callback) {
        Object result;
        try {
            Uri uri = this.uri;
            // Only FileNotFoundException is reported as a failure; other runtime exceptions from
            // openData escape loadData.
            result = data = (T) openData(resolver, uri);
        } catch (FileNotFoundException e) {
            // On failure data keeps its previous value, because the assignment never ran.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady((T) result);
    }

    public abstract Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException;

    public abstract void closeData(T data) throws IOException;
}
