/*
 * Opens a content Uri read-only through the ContentResolver held by UriDescriptorSource and yields
 * a ParcelFileDescriptor, which closeData closes again.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class LocalUriParcelFetcher extends UriDescriptorSource {
    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        // "r" opens for reading only; the resolver may return null, which is handled below.
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
        if (fd != null) {
            return fd.getParcelFileDescriptor();
        } else {
            // A null descriptor is reported as FileNotFoundException naming the uri, the same
            // exception type the resolver throws when the uri cannot be opened.
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
    }

    @Override
    public final void closeData(Object data) throws IOException { ((ParcelFileDescriptor)data).close(); }

    public LocalUriParcelFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
